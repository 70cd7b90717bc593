/*
 * Serializable data for one banner or ad. It travels between screens as an intent extra, as in
 * RedirectActivity under Constants.intentKey, and it is the element type of the banner lists
 * HomeNewFragment caches and shows.
 */
package com.mivalor.shopping.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A banner or ad. redirect_type picks what a tap opens; content holds its target.
 */
public class BannerBean implements Serializable {
    /**
     * A text code such as "001" or "004", which are the codes shown in RedirectActivity.
     */
    private String redirect_type;
    private String banner_id;
    private String ad_id;
    private String image_url;
    /**
     * RedirectActivity uses only the first entry, as the page to open; the list may be null or
     * empty.
     */
    private List<String> content;

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
