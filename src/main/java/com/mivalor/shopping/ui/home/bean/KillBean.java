/*
 * Holds an is_limit flag and a left_num value stored as a double; left unset, they read false and
 * 0.0.
 */
package com.mivalor.shopping.ui.home.bean;

public class KillBean {

    private boolean is_limit;
    private double left_num;

    public boolean isIs_limit() {
        return is_limit;
    }

    public void setIs_limit(boolean is_limit) {
        this.is_limit = is_limit;
    }

    public double getLeft_num() {
        return left_num;
    }

    public void setLeft_num(double left_num) {
        this.left_num = left_num;
    }
}
