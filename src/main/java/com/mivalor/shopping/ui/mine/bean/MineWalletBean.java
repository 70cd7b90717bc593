/*
 * A read-only pair of strings, so amounts are passed on as given, not parsed.
 */
package com.mivalor.shopping.ui.mine.bean;

/**
 * Cash balance and coins, as text.
 */
public class MineWalletBean {
    private String balance;
    private String coin;

    public String getBalance() {
        return balance;
    }

    public String getCoin() {
        return coin;
    }
}
