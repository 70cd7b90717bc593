/*
 * Holds a coin balance as a double and a flag telling whether coins may be used; the accessors do
 * no checks, so negative or fractional amounts are stored as given.
 */
package com.mivalor.shopping.ui.order.bean;

public class BalanceCoinBean {
    private double coins;
    private boolean isAllowedUseCoin;

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public boolean isAllowedUseCoin() {
        return isAllowedUseCoin;
    }

    public void setAllowedUseCoin(boolean allowedUseCoin) {
        isAllowedUseCoin = allowedUseCoin;
    }
}
