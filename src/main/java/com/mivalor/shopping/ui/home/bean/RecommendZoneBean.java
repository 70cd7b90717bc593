/*
 * Holds one recommended entry as six strings: path, background and image URLs, a name, a
 * redirect_type and an h5_url. Each sits behind a plain getter and setter with no checks.
 */
package com.mivalor.shopping.ui.home.bean;

public class RecommendZoneBean {

    private String path_url;
    private String background_url;
    private String image_url1;
    private String name;
    /**
     * redirect_type is text, like the same-named ZoneItemBean field that ZoneBannerHolder compares
     * with equals against 002 to choose between a zone page and h5_url.
     */
    private String redirect_type;
    private String h5_url;

    public String getPath_url() {
        return path_url;
    }

    public void setPath_url(String path_url) {
        this.path_url = path_url;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getImage_url1() {
        return image_url1;
    }

    public void setImage_url1(String image_url1) {
        this.image_url1 = image_url1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
