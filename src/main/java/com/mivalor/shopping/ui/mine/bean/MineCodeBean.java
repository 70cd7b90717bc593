/*
 * Read-only data for the invite card: nickname, member code and avatar url, with the QR image
 * carried inline as text in qrcode_base64.
 */
package com.mivalor.shopping.ui.mine.bean;

/**
 * The user's invite QR code card; qrcode_base64 is a data URI.
 */
public class MineCodeBean {
    private String nick_name;
    private String member_code;
    private String avatar_url;
    private String qrcode_base64;

    public String getNick_name() {
        return nick_name;
    }

    public String getMember_code() {
        return member_code;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getQrcode_base64() {
        return qrcode_base64;
    }
}
