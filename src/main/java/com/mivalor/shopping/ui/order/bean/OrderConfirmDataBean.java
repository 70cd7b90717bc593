/*
 * Top of the order confirmation data: skus holds store groups (OrderConfirmStoreBean), each
 * holding its own goods lines, alongside total_info and a list of spu_codes. It is Serializable,
 * so every nested bean and list reached from it must be Serializable too.
 */
package com.mivalor.shopping.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmDataBean implements Serializable {
    private List<OrderConfirmStoreBean> skus;
    private OrderConfirmTotalBean total_info;
    private List<String> spu_codes;

    public List<OrderConfirmStoreBean> getSkus() {
        return skus;
    }

    public void setSkus(List<OrderConfirmStoreBean> skus) {
        this.skus = skus;
    }

    public OrderConfirmTotalBean getTotal_info() {
        return total_info;
    }

    public void setTotal_info(OrderConfirmTotalBean total_info) {
        this.total_info = total_info;
    }

    public List<String> getSpu_codes() {
        return spu_codes;
    }

    public void setSpu_codes(List<String> spu_codes) {
        this.spu_codes = spu_codes;
    }
}
