/*
 * Read-only category entry with a display label, a value and an icon URL, all filled from JSON.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * A third-level category.
 */
public class ThirdClassBean {
    private String label;
    private String value;
    private String icon_url;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
