/*
 * Holds one share_path string, read and written through plain accessors.
 */
package com.mivalor.shopping.ui.home.bean;

public class ShareLinkBean {

    private String share_path;

    public String getShare_path() {
        return share_path;
    }

    public void setShare_path(String share_path) {
        this.share_path = share_path;
    }
}
