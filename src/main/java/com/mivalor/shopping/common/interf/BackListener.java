/*
 * Callback that fires without a value or with the chosen value.
 */
package com.mivalor.shopping.common.interf;

/**
 * Callback of dialogs, countdowns and screens: without a value, or with the chosen value.
 */
public interface BackListener {

    /**
     * Used when there is nothing to pass, for example when a countdown ends.
     */
    void onBackListener();

    void onBackListener(Object object);

}
