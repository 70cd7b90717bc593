/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): no registry serves it and
 * it needs the carrier gateway to read the SIM number, neither of which can be had here.
 * Answer of OneKeyLoginManager.getPhoneInfo (1022 = number pre-fetched).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
