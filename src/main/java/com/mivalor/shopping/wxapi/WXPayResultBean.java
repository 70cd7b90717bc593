/*
 * Read-only holder of a payment status code and its error text; the status is a primitive, so it
 * reads 0 when nothing fills it.
 */
package com.mivalor.shopping.wxapi;

/**
 * Result the WeChat mini program returns after paying; status 20 is paid.
 */
public class WXPayResultBean {
    private int status;
    private String errMsg;

    public int getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
