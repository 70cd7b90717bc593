/*
 * Describes one tile of a zone banner column as six strings with plain getters and setters.
 */
package com.mivalor.shopping.ui.home.bean;

public class ZoneItemBean {

    /**
     * ZoneBannerHolder loads image_url into the tile's image view with Glide, so it is read for
     * every tile that gets drawn.
     */
    private String image_url;
    private String h5_url;
    private String name;
    /**
     * When redirect_type equals the text 002, a click opens a zone page built from function_code;
     * otherwise it opens h5_url. Which field is read therefore depends on redirect_type.
     */
    private String redirect_type;
    private String function_code;
    private String path_url;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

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

    public String getFunction_code() {
        return function_code;
    }

    public void setFunction_code(String function_code) {
        this.function_code = function_code;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
