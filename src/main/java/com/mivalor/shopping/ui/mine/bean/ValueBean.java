/*
 * Serializable, so it can be put in an Intent or Bundle as is.
 */
package com.mivalor.shopping.ui.mine.bean;

import java.io.Serializable;

/**
 * One attribute value of a sku (e.g. "XL").
 */
public class ValueBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
