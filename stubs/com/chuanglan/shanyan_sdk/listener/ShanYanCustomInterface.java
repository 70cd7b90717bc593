/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): no registry serves it and
 * it needs the carrier gateway to read the SIM number, neither of which can be had here.
 * Click on a custom view the app added to the auth page (ShanYanUIConfig.Builder.addCustomView).
 */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
