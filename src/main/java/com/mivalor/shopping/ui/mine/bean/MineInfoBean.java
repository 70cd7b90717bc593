/*
 * Read-only profile of the current user, with a nested Roles object holding two flags. avatar_url
 * is the only field with a setter, so a screen can change the avatar in this same object without
 * fetching the profile again.
 */
package com.mivalor.shopping.ui.mine.bean;

/**
 * The user's profile. gender 1 is male; collect and view are counts as text.
 */
public class MineInfoBean {
    private String member_id;
    private String member_code;
    private String nick_name;
    private String description;
    private String telephone;
    private int gender;
    private String avatar_url;
    private String collect;
    private String view;
    private Roles roles;

    public String getMember_id() {
        return member_id;
    }

    public String getMember_code() {
        return member_code;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getDescription() {
        return description;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * This is the only setter, and every other field keeps the value it was created with.
     */
    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getCollect() {
        return collect;
    }

    public String getView() {
        return view;
    }

    public Roles getRoles() {
        return roles;
    }

    /**
     * Holds two boolean flags, each read through an isIs_ getter.
     */
    public static class Roles {
        private boolean is_daren;
        private boolean is_zhubo;

        public boolean isIs_daren() {
            return is_daren;
        }

        public boolean isIs_zhubo() {
            return is_zhubo;
        }
    }
}
