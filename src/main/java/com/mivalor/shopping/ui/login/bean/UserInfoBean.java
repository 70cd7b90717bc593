/*
 * Carries one token string, exposed only through getToken, with no setter.
 */
package com.mivalor.shopping.ui.login.bean;

/**
 * The logged-in user; token goes with every request.
 */
public class UserInfoBean {
    private String token;

    public String getToken() {
        return token;
    }
}
