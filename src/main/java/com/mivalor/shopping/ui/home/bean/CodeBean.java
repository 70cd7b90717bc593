/*
 * Holds one ka_code string, read and written through plain accessors.
 */
package com.mivalor.shopping.ui.home.bean;

public class CodeBean {
    private String ka_code;

    public String getKa_code() {
        return ka_code;
    }

    public void setKa_code(String ka_code) {
        this.ka_code = ka_code;
    }
}
