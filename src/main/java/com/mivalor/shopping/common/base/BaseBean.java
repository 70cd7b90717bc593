/*
 * Plain holder that Gson fills from a reply; the app only reads it, and which fields carry data
 * depends on the request.
 */
package com.mivalor.shopping.common.base;

/**
 * Small shared payload: an uploaded file's url, a count, or a word (the top search word).
 */
public class BaseBean {
    private String url;
    /**
     * Stays 0 when the reply has no count.
     */
    private int count;
    private String content;

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
