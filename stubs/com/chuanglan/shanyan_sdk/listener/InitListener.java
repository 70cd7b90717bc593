/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): no registry serves it and
 * it needs the carrier gateway to read the SIM number, neither of which can be had here.
 * Answer of OneKeyLoginManager.init (1022 = ready).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
