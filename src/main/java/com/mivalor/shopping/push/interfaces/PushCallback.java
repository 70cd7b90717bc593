/*
 * Receiver for the push-token outcome; each initPush call invokes one of these two methods.
 */
package com.mivalor.shopping.push.interfaces;

import com.mivalor.shopping.push.utils.TUIOfflinePushErrorBean;

/**
 * Answer of OEMPushSetting.initPush: the brand push token, or why there is none.
 */
public interface PushCallback {

    void onTokenCallback(String token);

    void onTokenErrorCallBack(TUIOfflinePushErrorBean tuiOfflinePushErrorBean);
}
