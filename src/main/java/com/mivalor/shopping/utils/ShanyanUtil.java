/*
 * Sets up the one-key login SDK and records whether the phone-info query succeeded. initCLQuick
 * chooses the app id from Constants.DEBUGKEY and initializes the SDK. When init returns 1022 and
 * the user is not logged in, it calls queryAuth. queryAuth stores the outcome with setQueryAuth on
 * a LoginUtils instance shared through getInstance.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.mivalor.shopping.common.constants.Constants;

public class ShanyanUtil {
    private static LoginUtils instance=null;

    /**
     * Creates the shared LoginUtils on the first call and returns that same object on later calls,
     * so the flag set by queryAuth is read from one place.
     */
    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }


    public static void initCLQuick(Context context) {
        String appid="";
        if (Constants.DEBUGKEY.equals("debug")){
            appid="YOUR_DEBUG_APP_ID";
        }else{
            appid="YOUR_RELEASE_APP_ID";
        }
        OneKeyLoginManager.getInstance().init(context, appid, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only code 1022 counts as a successful init; any other code is just logged and no
                // phone query is made.
                if (code == 1022) {
                    if (!LoginUtils.isLogin(context)){
                        queryAuth();
                    }

                }else {
                    Log.d("闪验",result);
                }
            }
        });
    }


    public static void queryAuth() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String msg) {
                if (code == 1022){
                 //设置用户授权成功
                    Log.d("闪验","授权成功"+msg);
                    getInstance().setQueryAuth(true);
                }else {
                    Log.d("闪验",msg);
                    // Any code other than 1022 sets the flag back to false, so a failed later
                    // query overrides an earlier success.
                    getInstance().setQueryAuth(false);
                }
            }
        });
    }

}
