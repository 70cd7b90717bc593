/*
 * Wraps the Tencent IM SDK for login, profile and offline push. initTim initializes the shared
 * V2TIMManager, which login then uses. After a successful login, registerToken gets a vendor push
 * token through OEMPushSetting and registers it under the business id that getBusinessId picks
 * from the device brand. setSelfInfo copies nickname and avatar from the UserSigBean. doForeground
 * and doBackground report app state to offline push, but only when LoginUtils.isAgree is true.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.mivalor.shopping.common.chat.ChatActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.push.OEMPush.OEMPushSetting;
import com.mivalor.shopping.push.interfaces.PushCallback;
import com.mivalor.shopping.push.utils.TUIOfflinePushErrorBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;

public class TimUtils {
   // 腾讯云 IM 的 SDKAppID
   private static final int SDKAppID = 0;

    public static void initTim(Context context){
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO); // 开启控制台输出 SDK 日志
        // The listener body is empty, so log lines delivered to this callback are dropped.
        config.setLogListener(new V2TIMLogListener() { // 设置 SDK 相关的事件监听器
            public void onLog(int level, String logContent) {
            }
        });
        V2TIMManager.getInstance().initSDK(context, SDKAppID, config);
    }

    public static void login(Context context, UserSigBean bean) {
        V2TIMManager.getInstance().login(bean.getUserId(), bean.getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("离线推送","登录成功"+bean.getUserId());
                // Push registration and the profile update start only after login succeeds; a
                // failed login is only logged and neither runs.
                registerToken(context);
                setSelfInfo(bean);
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("离线推送","登录失败"+code+desc);

            }
        });
    }

    private static void setSelfInfo(UserSigBean bean) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // getUserInfo() must not be null here, or building the profile throws
        // NullPointerException.
        info.setNickname(bean.getUserInfo().getNick_name());
        info.setFaceUrl(bean.getUserInfo().getAvatar_url());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("设置个人资料成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d("设置个人资料失败");
            }
        });
    }

    public static void logout(){
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            Log.i("imsdk", "success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    public static void registerToken(Context context) {
        OEMPushSetting oemPushSetting = new OEMPushSetting();
        // The callback is attached before initPush runs below, so the token or error that initPush
        // produces reaches it.
        oemPushSetting.setPushCallback(new PushCallback() {
            @Override
            public void onTokenCallback(String token) {
             //注册离线推送
                V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(getBusinessId(), token);
                // Pairs the vendor token with the brand's business id. On a brand getBusinessId
                // does not match, the id sent is 0.
                V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("离线推送","注册失败："+desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("离线推送","注册成功:"+token);
                    }
                });
            }

            @Override
            public void onTokenErrorCallBack(TUIOfflinePushErrorBean tuiOfflinePushErrorBean) {
                Log.d("离线推送",tuiOfflinePushErrorBean.getErrorDescription());
            }
        });
        //注册各品牌离线推送
        oemPushSetting.initPush(context);
    }
    /**
     * 消息推送证书id
     */
    public static int getBusinessId() {
        // Stays 0 when no brand matches. The checks run in order and the first match wins, so a
        // device seen as Xiaomi gets 29226 without the later checks being tried.
        int businessID = 0;
        if (BrandUtil.isBrandXiaoMi()) {
            businessID = 29226;
        } else if (BrandUtil.isBrandVivo()) {
            businessID = 29233;
        } else if (BrandUtil.isBrandHuawei()) {
            businessID = 29259;
        } else if (BrandUtil.isBrandOppo()) {
            businessID = 29234;
        } else if (BrandUtil.isBrandHonor()) {
            businessID = 29496;
        }
        return businessID;
    }


    public static void doForeground(Context context){
        // When isAgree is false nothing is sent, so the push service is not told the app came to
        // the foreground.
        if (LoginUtils.isAgree(context)){
            V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                 LogUtil.d("离线推送进入前台");
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    public static void doBackground(Context context){
        if (LoginUtils.isAgree(context)){
            // The first argument is the unread count reported to the push service, here always 0.
            V2TIMManager.getOfflinePushManager().doBackground(0,new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.d("离线推送进入后台");
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }

    }

    public static void chatWithUserId(Context context,String userId){
        // The peer's user id travels to ChatActivity as an intent extra under Constants.intentKey.
        ActivityUtils.startActivityForIntent(context, Constants.intentKey,userId, ChatActivity.class);

    }
}
