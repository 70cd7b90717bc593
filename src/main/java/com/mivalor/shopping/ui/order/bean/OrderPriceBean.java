/*
 * Holds five price values as Strings: total plus c, g, c2m and g2m. Nothing here parses or checks
 * them, so callers convert them before arithmetic and must expect null for an unset field.
 */
package com.mivalor.shopping.ui.order.bean;

public class OrderPriceBean {

    private String c;
    private String g;
    private String total;
    private String c2m;
    private String g2m;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getC2m() {
        return c2m;
    }

    public void setC2m(String c2m) {
        this.c2m = c2m;
    }

    public String getG2m() {
        return g2m;
    }

    public void setG2m(String g2m) {
        this.g2m = g2m;
    }
}
