/*
 * Carries one type string on EventBus; JZWebActivity acts only on "pay" and "payDefeat".
 */
package com.mivalor.shopping.ui.home.bean;

/**
 * Event posted on EventBus (type "pay" or "payDefeat").
 */
public class EventBusBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
