/*
 * Holds, for one product named by spu_code and spu_name, the boolean is_deny and a deny_info text;
 * there are accessors only, with no checks, and unlike the order confirmation beans it is not
 * Serializable.
 */
package com.mivalor.shopping.ui.order.bean;

public class FreightAvailBean {
    private String deny_info;
    private boolean is_deny;
    private String spu_code;
    private String spu_name;

    public String getDeny_info() {
        return deny_info;
    }

    public void setDeny_info(String deny_info) {
        this.deny_info = deny_info;
    }

    public boolean isIs_deny() {
        return is_deny;
    }

    public void setIs_deny(boolean is_deny) {
        this.is_deny = is_deny;
    }

    public String getSpu_code() {
        return spu_code;
    }

    public void setSpu_code(String spu_code) {
        this.spu_code = spu_code;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public void setSpu_name(String spu_name) {
        this.spu_name = spu_name;
    }
}
