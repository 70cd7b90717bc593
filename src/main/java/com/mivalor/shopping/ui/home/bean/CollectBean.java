/*
 * Holds one is_added flag that reads false until setIs_added changes it.
 */
package com.mivalor.shopping.ui.home.bean;

public class CollectBean {
    private boolean is_added = false;

    public boolean getIs_added() {
        return is_added;
    }

    public void setIs_added(boolean is_added) {
        this.is_added = is_added;
    }
}
