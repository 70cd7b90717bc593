/*
 * Mutable record of one account's details: seven String fields and one nested StatusInfoBean. Each
 * field has a getter that returns the stored reference and a setter that overwrites it, with no
 * checks. Every field is null until set. Dates are kept as raw strings, so any parsing or
 * formatting happens in the caller.
 */
package com.mivalor.shopping.ui.goods.bean;

public class AccountInfoBean {
    private String credential_number;
    private String expiry_date;
    private String ind_address;
    private String ind_email;
    private String iss_date;
    private String phone_number;
    /**
     * Held by reference, so getStatus_info hands back the same object, and edits made through it
     * change this bean's state too.
     */
    private StatusInfoBean status_info;
    private String user_name;

    public String getCredential_number() {
        return credential_number;
    }

    public void setCredential_number(String credential_number) {
        this.credential_number = credential_number;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getInd_address() {
        return ind_address;
    }

    public void setInd_address(String ind_address) {
        this.ind_address = ind_address;
    }

    public String getInd_email() {
        return ind_email;
    }

    public void setInd_email(String ind_email) {
        this.ind_email = ind_email;
    }

    public String getIss_date() {
        return iss_date;
    }

    public void setIss_date(String iss_date) {
        this.iss_date = iss_date;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public StatusInfoBean getStatus_info() {
        return status_info;
    }

    public void setStatus_info(StatusInfoBean status_info) {
        this.status_info = status_info;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
