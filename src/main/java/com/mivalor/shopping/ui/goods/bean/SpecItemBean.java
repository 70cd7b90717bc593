/*
 * Spec value from JSON. The server's is_disable flag is read-only, while selected and last are
 * changed by the screen.
 */
package com.mivalor.shopping.ui.goods.bean;

/**
 * One value of a spec. value_id is a Number, as the sku attribute_values it is compared with.
 * selected and last are list state.
 */
public class SpecItemBean {
    /**
     * Typed as Number rather than int, so compare numeric values such as intValue, not references
     * with ==.
     */
    private Number value_id;
    private String name;
    private boolean is_disable;
    private boolean selected;
    private boolean last;

    public Number getValue_id() {
        return value_id;
    }

    public String getName() {
        return name;
    }

    public boolean isIs_disable() {
        return is_disable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
