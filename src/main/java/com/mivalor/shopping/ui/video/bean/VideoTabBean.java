/*
 * Read-only pair of strings for one tab; nothing in the class assigns them.
 */
package com.mivalor.shopping.ui.video.bean;

/**
 * A video tab; value is the list type it shows.
 */
public class VideoTabBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
