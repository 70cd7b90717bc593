/*
 * Read-only holder of the confirm page's total price and total freight; both are strings, so no
 * arithmetic happens here.
 */
package com.mivalor.shopping.ui.order.bean;

import java.io.Serializable;

/**
 * total_info of the confirm page, as text.
 */
public class OrderConfirmTotalBean implements Serializable {
    private String total_price;
    private String total_freight;

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_freight() {
        return total_freight;
    }
}
