/*
 * Holds one item of the video list and is Serializable. The waterfall adapter reads its title,
 * price, product image, coin fields and video details, and the list page passes spu_code on when
 * an item is tapped.
 */
package com.mivalor.shopping.ui.video.bean;

import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;

import java.io.Serializable;

public class ListVideoBean implements Serializable {

    private int coin_num;
    /**
     * Greater than zero means the card shows the coin_num gift line; zero or below hides it.
     */
    private int is_coin;
    private String price;
    private String spu_code;
    private String spu_image;
    private String spu_title;
    /**
     * Supplies the scale, poster URL and duration string that the adapter uses for card height,
     * cover and time label.
     */
    private HomeVideoInfoBean video_info;

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getIs_coin() {
        return is_coin;
    }

    public void setIs_coin(int is_coin) {
        this.is_coin = is_coin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpu_code() {
        return spu_code;
    }

    public void setSpu_code(String spu_code) {
        this.spu_code = spu_code;
    }

    public String getSpu_image() {
        return spu_image;
    }

    public void setSpu_image(String spu_image) {
        this.spu_image = spu_image;
    }

    public String getSpu_title() {
        return spu_title;
    }

    public void setSpu_title(String spu_title) {
        this.spu_title = spu_title;
    }

    public HomeVideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(HomeVideoInfoBean video_info) {
        this.video_info = video_info;
    }

}
