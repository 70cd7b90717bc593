/*
 * Mutable holder for one SKU option: code, name, image, price strings, min_once and max_once
 * strings, and several int flags and counts. Each field has a plain getter and setter with no
 * validation.
 */
package com.mivalor.shopping.ui.goods.bean;

public class SpecInfoBean {
    /**
     * Boxed Boolean, so it is null when never set. Using it directly in an if or with ! unboxes it
     * and throws NullPointerException in that case.
     */
    private Boolean is_sku_exists;
    private int coin_num;
    private String price;
    private String sku_image;
    private String name;
    private String sku_code;
    private int is_coin;
    /**
     * limit_num and is_limit are ints that read 0 until set, which looks the same as an explicit
     * 0.
     */
    private int limit_num;
    private int is_limit;
    /**
     * min_once and max_once are strings, so numeric comparison needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    private String min_once;
    private String max_once;
    private String price_was;

    public String getPrice_was() { return price_was; }

    public void setPrice_was(String price_was) { this.price_was = price_was; }

    public String getMin_once() { return min_once; }

    public void setMin_once(String min_once) { this.min_once = min_once; }

    public String getMax_once() { return max_once; }

    public void setMax_once(String max_once) { this.max_once = max_once; }

    public int getCoin_num() { return coin_num; }

    public void setCoin_num(int coin_num) { this.coin_num = coin_num; }

    public int getIs_coin() { return is_coin; }

    public void setIs_coin(int is_coin) { this.is_coin = is_coin; }

    public int getIs_limit() { return is_limit; }

    public void setIs_limit(int is_limit) { this.is_limit = is_limit; }

    public Boolean getIs_sku_exists() {
        return is_sku_exists;
    }

    public void setIs_sku_exists(Boolean is_sku_exists) {
        this.is_sku_exists = is_sku_exists;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }
}
