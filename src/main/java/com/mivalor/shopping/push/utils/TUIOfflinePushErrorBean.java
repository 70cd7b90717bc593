/*
 * Carries a readable failure message that is set once in the constructor and only read afterwards.
 */
package com.mivalor.shopping.push.utils;

/**
 * Why no push token could be had.
 */
public class TUIOfflinePushErrorBean {
    private String errorDescription;

    public TUIOfflinePushErrorBean(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
