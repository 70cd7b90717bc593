/*
 * Read-only holder for one page-to-app message, of which each message type uses only the fields it
 * needs. The fields form groups: navigation (url, name), goods lookup (g_type, code, sku_code, and
 * the group-buy zone and class), a banner-style redirect, and a position.
 */
package com.mivalor.shopping.ui.home.bean;

import java.util.List;

/**
 * A message from an H5 page to the app; type says what to do.
 */
public class WebCallBean {
    private String type;
    private String url;
    private String name;
    private String g_type;
    private String code;
    private String group_buy_zone;
    private String group_buy_class;
    private String sku_code;
    /**
     * This field through content mirror BannerBean's fields, so a message can describe the same
     * redirect a banner would.
     */
    private String redirect_type;
    private String banner_id;
    private String ad_id;
    private String image_url;
    private List<String> content;
    /**
     * lat and lng are boxed Double, so a missing coordinate reads as null rather than 0, and
     * unboxing it throws NullPointerException.
     */
    private Double lat;
    private Double lng;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getG_type() {
        return g_type;
    }

    public String getCode() {
        return code;
    }

    public String getGroup_buy_zone() {
        return group_buy_zone;
    }

    public String getGroup_buy_class() {
        return group_buy_class;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<String> getContent() {
        return content;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
