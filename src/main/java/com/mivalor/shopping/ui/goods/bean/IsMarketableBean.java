/*
 * Wraps a single int flag behind a getter and setter; it reads 0 until set.
 */
package com.mivalor.shopping.ui.goods.bean;

public class IsMarketableBean {
    private int isMarketable;

    public int getIsMarketable() {
        return isMarketable;
    }

    public void setIsMarketable(int isMarketable) {
        this.isMarketable = isMarketable;
    }
}
