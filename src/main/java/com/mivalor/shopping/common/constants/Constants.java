/*
 * String values shared across screens.
 */
package com.mivalor.shopping.common.constants;

/**
 * The fields are mutable statics, so a reassignment is seen by every reader.
 */
public class Constants {
    /**
     * The extra key most screens pass their data under.
     */
    public static String intentKey = "intentKey";
    /**
     * Build flavour: this is a release build (BuildConfig.DEBUG is false).
     */
    public static String DEBUGKEY = "release";
}
