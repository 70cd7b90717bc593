/*
 * Gson-filled brand data with read-only getters; the logo is a URL string.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * brand_info of a goods: name, slogan and logo.
 */
public class GoodsBrandBean {
    private String name;
    private String slogan;
    private String logo_url;

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
