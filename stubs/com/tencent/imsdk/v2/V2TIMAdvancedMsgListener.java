/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * Here it is handed the messages sent to the logged-in user (V2TIMMessageManager).
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
