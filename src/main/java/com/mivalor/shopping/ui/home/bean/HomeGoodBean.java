/*
 * Carries one goods entry as plain fields with matching accessors: spu and sku codes, names,
 * images and prices, seckill, kill and group codes, limit and coin values, tags, sku attributes
 * and video info. No accessor validates or converts anything. Numbers keep their declared types,
 * prices stay strings, and lists and nested objects are stored and returned by reference. Three
 * extra fields, isLast, isSelect and selected, start false; the first two change only through
 * setLast and setSelect.
 */
package com.mivalor.shopping.ui.home.bean;

import com.mivalor.shopping.ui.mine.bean.ValueBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance go into an Intent or Bundle. Writing it also writes video_info,
 * both list objects and every ValueBean in sku_attribute, so those must be serializable too, or
 * Java throws NotSerializableException at write time.
 */
public class HomeGoodBean implements Serializable {

    private String pv;
    private String merchant_name;
    private String spu_code;
    private String sku_code;
    private String seckill_code;
    private String group_code;
    /**
     * is_coin and is_limit are ints, not booleans, so callers compare them as numbers. Left unset,
     * they read 0, like limit_num, sku_count and coin_num.
     */
    private int is_coin;
    private int limit_num;
    private int is_limit;
    /**
     * Booleans here default to false when never set, so an is_available missing from the source
     * data reads false.
     */
    private boolean is_available;
    private int sku_count;
    private int coin_num;
    private boolean is_video_show;
    private HomeVideoInfoBean video_info;
    private String sku_image;
    private String sku_name;
    /**
     * sku_price, total_price, price and price_was, like min_once and max_once, are strings.
     * Callers must parse them before doing arithmetic, and parsing non-numeric text throws
     * NumberFormatException.
     */
    private String sku_price;
    private String total_price;
    private String spu_image;
    private String spu_title;
    private String spu_type;
    private String price;
    private String kill_code;
    private String min_once;
    private String max_once;
    private String price_was;
    private List<String> tags;
    private String group_buy_zone;
    private String group_buy_class;
    private String share;
    private List<ValueBean> sku_attribute;
    /**
     * isLast, isSelect and selected start false on every new instance. isLast is read through
     * isLast() and isSelect through getIsSelect().
     */
    private boolean isLast = false;
    private boolean isSelect = false;
    private boolean selected = false;

    public String getKill_code() {
        return kill_code;
    }

    public void setKill_code(String kill_code) {
        this.kill_code = kill_code;
    }

    public String getMin_once() {
        return min_once;
    }

    public void setMin_once(String min_once) {
        this.min_once = min_once;
    }

    public String getMax_once() {
        return max_once;
    }

    public void setMax_once(String max_once) {
        this.max_once = max_once;
    }

    public String getPrice_was() {
        return price_was;
    }

    public void setPrice_was(String price_was) {
        this.price_was = price_was;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * The getter and setter follow different patterns, getIsSelect versus setSelect.
     * JavaBeans-style introspection therefore sees them as two separate properties, isSelect and
     * select.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    public boolean isIs_video_show() {
        return is_video_show;
    }

    public void setIs_video_show(boolean is_video_show) {
        this.is_video_show = is_video_show;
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

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getSpu_type() {
        return spu_type;
    }

    public void setSpu_type(String spu_type) {
        this.spu_type = spu_type;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getSeckill_code() {
        return seckill_code;
    }

    public void setSeckill_code(String seckill_code) {
        this.seckill_code = seckill_code;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public boolean isIs_available() {
        return is_available;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }

    public int getSku_count() {
        return sku_count;
    }

    public void setSku_count(int sku_count) {
        this.sku_count = sku_count;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    /**
     * Returns the stored list itself, so adding or removing ValueBean entries through it changes
     * this bean.
     */
    public List<ValueBean> getSku_attribute() {
        return sku_attribute;
    }

    public void setSku_attribute(List<ValueBean> sku_attribute) {
        this.sku_attribute = sku_attribute;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getGroup_buy_zone() {
        return group_buy_zone;
    }

    public void setGroup_buy_zone(String group_buy_zone) {
        this.group_buy_zone = group_buy_zone;
    }

    public String getGroup_buy_class() {
        return group_buy_class;
    }

    public void setGroup_buy_class(String group_buy_class) {
        this.group_buy_class = group_buy_class;
    }
}
