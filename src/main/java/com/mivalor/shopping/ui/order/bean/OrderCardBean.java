/*
 * Read-only holder of one gift card's code and balance, both kept as text; nothing in the class
 * assigns them.
 */
package com.mivalor.shopping.ui.order.bean;

/**
 * A usable gift card: code and balance.
 */
public class OrderCardBean {
    private String gc_code;
    private String balance;

    public String getGc_code() {
        return gc_code;
    }

    public String getBalance() {
        return balance;
    }
}
