/*
 * Groups the goods lines of one merchant for order confirmation: list holds OrderConfirmGoodsBean
 * entries and merchant_info the merchant data; a null list is stored as given, so callers must
 * check it before iterating.
 */
package com.mivalor.shopping.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmStoreBean implements Serializable{
    private List<OrderConfirmGoodsBean> list;
    private OrderConfirmMerchantBean merchant_info;

    public List<OrderConfirmGoodsBean> getList() {
        return list;
    }

    public void setList(List<OrderConfirmGoodsBean> list) {
        this.list = list;
    }

    public OrderConfirmMerchantBean getMerchant_info() {
        return merchant_info;
    }

    public void setMerchant_info(OrderConfirmMerchantBean merchant_info) {
        this.merchant_info = merchant_info;
    }
}
