/*
 * Read-only pair of URLs: the goods page on the other platform and that platform's logo.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * Another platform's offer of the same goods (parityPrice).
 */
public class PlatformBean {
    private String fb_spu_url;
    private String logo_url;

    public String getFb_spu_url() {
        return fb_spu_url;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
