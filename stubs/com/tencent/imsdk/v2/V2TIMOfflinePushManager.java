/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * Here it keeps, for the logged-in user, the push config the app registers and whether the app
 * said it is in the background; tests read them with the getters.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;
    private boolean background;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (config == null || TextUtils.isEmpty(config.getToken())) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "push token is empty");
        } else {
            this.config = config;
            V2TIMManager.getInstance().log("setOfflinePushConfig " + config.getBusinessID() + " " + config.getToken());
            callback.onSuccess();
        }
    }

    public void doForeground(V2TIMCallback callback) {
        setBackground(false, callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        // The unreadCount argument is ignored in this stub, unlike the SDK, which reports it for
        // the app icon badge.
        setBackground(true, callback);
    }

    private void setBackground(boolean background, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        this.background = background;
        callback.onSuccess();
    }

    /**
     * For tests: the config last registered, or null.
     */
    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }

    /**
     * For tests: true after doBackground, false after doForeground.
     */
    public boolean isBackground() {
        return background;
    }
}
