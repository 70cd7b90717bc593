/*
 * Serializable video data: media URL, poster URL, scale and duration, all stored as strings. Only
 * the poster URL has a setter, so it alone can be changed after the object is built.
 */
package com.mivalor.shopping.ui.home.bean;

import java.io.Serializable;

/**
 * video_info of a goods or video; duration is whole seconds as text.
 */
public class HomeVideoInfoBean implements Serializable {
    private String video_url;
    private String poster_url;
    private String scale;
    /**
     * For example, "75" means 1 min 15 s; it is text, so users of it must parse it.
     */
    private String duration;

    public String getVideo_url() {
        return video_url;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getScale() {
        return scale;
    }

    public String getDuration() {
        return duration;
    }
}
