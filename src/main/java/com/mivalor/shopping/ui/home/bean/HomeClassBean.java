/*
 * Read-only category entry; HomeNewFragment shows its name as a tab title and passes l1_code as
 * that tab's goods filter.
 */
package com.mivalor.shopping.ui.home.bean;

/**
 * A home page category entry; l1_code is its first-level category code.
 */
public class HomeClassBean {
    private String name;
    private String icon_url;
    private String l1_code;

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getL1_code() {
        return l1_code;
    }
}
