/*
 * Gson-filled holder with one read-only id, which is null when the reply omits it.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * The merchant's IM user id for customer-service chat.
 */
public class MerchantInfoBean {
    private String merchantId;

    public String getMerchantId() {
        return merchantId;
    }
}
