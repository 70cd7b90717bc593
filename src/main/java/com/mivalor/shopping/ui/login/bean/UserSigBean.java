/*
 * Holds a user id, a signature and a nested profile with an avatar URL and a nickname, all exposed
 * through getters only. Any of them, including the nested UserInfo, stays null unless something
 * fills the private fields.
 */
package com.mivalor.shopping.ui.login.bean;

/**
 * IM login of the user: user id, signature and profile.
 */
public class UserSigBean {
    private String userId;
    private String userSig;
    private UserInfo userInfo;

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String avatar_url;
        private String nick_name;

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
