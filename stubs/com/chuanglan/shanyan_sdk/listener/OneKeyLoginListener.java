/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): no registry serves it and
 * it needs the carrier gateway to read the SIM number, neither of which can be had here.
 * Answer of the auth page (1000 = login, result {"token":..}; 1011 = user left the page).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
