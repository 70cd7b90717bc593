/*
 * Single flag from the reply, false when absent because it is a primitive.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * Whether the newcomer offer is shown.
 */
public class XinrenGoBean {
    private boolean show;

    public boolean isShow() {
        return show;
    }
}
