/*
 * Gson instances and JSON-to-object parsing.
 */
package com.mivalor.shopping.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class GsonUtil {

    /**
     * Whole numbers in Object fields come out as Long instead of Double (3, not 3.0).
     */
    public static Gson getIntGson() {
        // The default Gson reads every number in an Object or Map field as a Double.
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    }

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        // Uses a fresh Gson with default settings on each call.
        return new Gson().fromJson(json, cls);
    }
}
