/*
 * Carries the total as a string behind one read-only getter.
 */
package com.mivalor.shopping.ui.mine.bean;

/**
 * Total amount of the selected cart goods.
 */
public class CartTotalBean {
    private String total_amount;

    public String getTotal_amount() {
        return total_amount;
    }
}
