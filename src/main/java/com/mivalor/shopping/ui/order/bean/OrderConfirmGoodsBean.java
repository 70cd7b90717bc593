/*
 * Describes one product line on the order confirmation screen: its sku and spu codes, title,
 * image, attribute values, count, several prices, freight, an availability flag and two int status
 * fields. Nothing is computed or checked, and the setters store values as passed. Prices and
 * freight are Strings, so a caller must parse them before any arithmetic and must handle null or
 * non-numeric text.
 */
package com.mivalor.shopping.ui.order.bean;

import com.mivalor.shopping.ui.mine.bean.ValueBean;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmGoodsBean implements Serializable {
    /**
     * Serializing this bean also writes this list and its ValueBean elements, so both the list
     * implementation and ValueBean must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private List<ValueBean> attribute;
    private String sku_code;
    /**
     * No bounds check: a zero or negative count is stored as given.
     */
    private int sku_count;
    private String sku_image;
    private String sku_price;
    private String spu_title;
    /**
     * status and is_marketable are raw ints; no allowed values are defined or checked here.
     */
    private int status;
    private int is_marketable;
    private String price;
    private String sc_price;
    private String scm_price;
    private String freight;
    /**
     * The accessors are named isAvail and setAvail, so JavaBeans tools see this boolean as the
     * property avail.
     */
    private boolean isAvail;
    private String spu_type;
    private String spu_code;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSc_price() {
        return sc_price;
    }

    public void setSc_price(String sc_price) {
        this.sc_price = sc_price;
    }

    public String getScm_price() {
        return scm_price;
    }

    public void setScm_price(String scm_price) {
        this.scm_price = scm_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public boolean isAvail() {
        return isAvail;
    }

    public void setAvail(boolean avail) {
        isAvail = avail;
    }

    public String getSpu_type() {
        return spu_type;
    }

    public void setSpu_type(String spu_type) {
        this.spu_type = spu_type;
    }

    public String getSpu_code() {
        return spu_code;
    }

    public void setSpu_code(String spu_code) {
        this.spu_code = spu_code;
    }

    public List<ValueBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<ValueBean> attribute) {
        this.attribute = attribute;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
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

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getSpu_title() {
        return spu_title;
    }

    public void setSpu_title(String spu_title) {
        this.spu_title = spu_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_marketable() {
        return is_marketable;
    }

    public void setIs_marketable(int is_marketable) {
        this.is_marketable = is_marketable;
    }
}
