/*
 * Holds one address with getters only, so nothing on screen changes it once the object exists;
 * Serializable lets it go back to the caller in an Intent extra.
 */
package com.mivalor.shopping.ui.mine.bean;

import java.io.Serializable;

/**
 * A delivery address. is_default 1 marks the default one.
 */
public class AddressBean implements Serializable {
    private String address_id;
    private String name;
    private String phone_num;
    private String pcas;
    private String address;
    private String tag;
    /**
     * Any value other than 1 means the address is not the default.
     */
    private int is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getPcas() {
        return pcas;
    }

    public String getAddress() {
        return address;
    }

    public String getTag() {
        return tag;
    }

    public int getIs_default() {
        return is_default;
    }
}
