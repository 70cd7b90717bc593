/*
 * Mutable holder for one goods item's listing data: price strings, codes, title, images, merchant
 * and brand details, flag and count ints, and a nested default SKU. Each field has a plain getter
 * and setter with no validation or copying, so lists and nested objects are shared by reference
 * with whoever reads them. Reference fields start null and int fields start at 0 until set, so
 * callers cannot tell a missing value from an explicit zero.
 */
package com.mivalor.shopping.ui.goods.bean;

import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;

import java.util.List;

public class GoodsInfoBean {

    /**
     * Prices, including price_was, are kept as strings. Arithmetic or comparison needs parsing
     * first, and the caller must handle a null or non-numeric value.
     */
    private String price;
    private String spu_code;
    private String spu_type;
    private String spu_title;
    private HomeVideoInfoBean video_info;                //视频信息
    private String pv;
    private String merchant_name;
    private List<String> spu_image;
    private String merchant_code;
    private String service_info;
    private String price_was;
    private GoodsBrandBean brand_info;
    private int left_ts;                               //团购订单剩余时间
    private String group_code;
    private String kill_code;
    /**
     * is_marketable, is_coin and coin_num are ints rather than booleans, so checks compare against
     * numeric values. IsMarketableBean carries a separate, similarly named int under a camelCase
     * name.
     */
    private int is_marketable;
    /**
     * DefaultSkuBean is a non-static inner class, so creating one directly needs an existing
     * GoodsInfoBean, written as outer.new DefaultSkuBean(). Each instance keeps a reference to its
     * enclosing bean.
     */
    private DefaultSkuBean default_sku;
    private int coin_num;
    private int is_coin;

    public String getSpu_type() { return spu_type; }

    public void setSpu_type(String spu_type) { this.spu_type = spu_type; }

    public String getPrice_was() { return price_was; }

    public void setPrice_was(String price_was) { this.price_was = price_was; }

    public int getLeft_ts() { return left_ts; }

    public void setLeft_ts(int left_ts) { this.left_ts = left_ts; }

    public String getGroup_code() { return group_code; }

    public void setGroup_code(String group_code) { this.group_code = group_code; }

    public String getKill_code() { return kill_code; }

    public void setKill_code(String kill_code) { this.kill_code = kill_code; }

    public DefaultSkuBean getDefault_sku() {
        return default_sku;
    }

    public void setDefault_sku(DefaultSkuBean default_sku) {
        this.default_sku = default_sku;
    }

    public int getCoin_num() { return coin_num; }

    public void setCoin_num(int coin_num) { this.coin_num = coin_num; }

    public int getIs_coin() { return is_coin; }

    public void setIs_coin(int is_coin) { this.is_coin = is_coin; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getSpu_code() { return spu_code; }

    public void setSpu_code(String spu_code) { this.spu_code = spu_code; }

    public String getSpu_title() { return spu_title; }

    public void setSpu_title(String spu_title) { this.spu_title = spu_title; }

    public HomeVideoInfoBean getVideo_info() { return video_info; }

    public void setVideo_info(HomeVideoInfoBean video_info) { this.video_info = video_info; }

    public String getPv() { return pv; }

    public void setPv(String pv) { this.pv = pv; }

    public String getMerchant_name() { return merchant_name; }

    public void setMerchant_name(String merchant_name) { this.merchant_name = merchant_name; }

    public List<String> getSpu_image() { return spu_image; }

    public void setSpu_image(List<String> spu_image) { this.spu_image = spu_image; }

    public String getMerchant_code() { return merchant_code; }

    public void setMerchant_code(String merchant_code) { this.merchant_code = merchant_code; }

    public String getService_info() { return service_info; }

    public void setService_info(String service_info) { this.service_info = service_info; }

    public GoodsBrandBean getBrand_info() { return brand_info; }

    public void setBrand_info(GoodsBrandBean brand_info) { this.brand_info = brand_info; }

    public int getIs_marketable() { return is_marketable; }

    public void setIs_marketable(int is_marketable) { this.is_marketable = is_marketable; }

    //default_sku
    public class DefaultSkuBean{
        /**
         * Number lets the list hold Integer, Long or Double values mixed together. Read them with
         * intValue() or doubleValue() rather than casting to one boxed type, which can throw
         * ClassCastException.
         */
        private List<Number> attribute_values;
        private String price;

        public List<Number> getAttribute_values() {
            return attribute_values;
        }

        public void setAttribute_values(List<Number> attribute_values) {
            this.attribute_values = attribute_values;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
