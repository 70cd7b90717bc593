/*
 * Read-only holder of one merchant group's name; nothing in the class assigns the field, and the
 * class is Serializable.
 */
package com.mivalor.shopping.ui.order.bean;

import java.io.Serializable;

/**
 * merchant_info of a merchant group on the confirm page.
 */
public class OrderConfirmMerchantBean implements Serializable {
    private String merchant_name;

    public String getMerchant_name() {
        return merchant_name;
    }
}
