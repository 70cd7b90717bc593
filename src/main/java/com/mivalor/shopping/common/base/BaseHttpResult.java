/*
 * Base fields that Gson fills from each reply, exposed through getters only.
 */
package com.mivalor.shopping.common.base;

/**
 * Envelope fields every reply carries. code is text, "200" on success.
 */
public class BaseHttpResult {
    /**
     * Compare it as a string, for example "200".equals(getCode()), not as a number.
     */
    private String code;
    private String msg;
    /**
     * The underscore matches the JSON key, so Gson maps it without a naming policy.
     */
    private String err_msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErr_msg() {
        return err_msg;
    }
}
