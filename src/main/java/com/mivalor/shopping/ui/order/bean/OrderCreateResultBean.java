/*
 * Read-only holder of the order codes one submit produced; getOrders hands back the stored list
 * itself, not a copy.
 */
package com.mivalor.shopping.ui.order.bean;

import java.util.List;

/**
 * Codes of the orders one submit created (one per merchant).
 */
public class OrderCreateResultBean {
    private List<String> orders;

    public List<String> getOrders() {
        return orders;
    }
}
