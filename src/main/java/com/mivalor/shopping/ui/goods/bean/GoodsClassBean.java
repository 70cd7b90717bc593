/*
 * Category entry with setters on every field, so the screen can build or change entries as well as
 * read the ones Gson creates.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * A first-level category (firstClassList). selected and selectIndex are list state of the screen.
 */
public class GoodsClassBean {
    private String name;
    private String l1_code;
    /**
     * Primitive fields default to false and 0 when the reply lacks them, so a fresh list starts
     * with nothing selected and index 0.
     */
    private boolean selected;
    private int selectIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getL1_code() {
        return l1_code;
    }

    public void setL1_code(String l1_code) {
        this.l1_code = l1_code;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
