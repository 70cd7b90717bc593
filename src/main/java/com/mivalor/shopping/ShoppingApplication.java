/*
 * Starts the app's shared services once per process in onCreate: one-key login, then IM, then
 * WeChat, then the activity lifecycle callbacks. IM is set up with initTim before TimUtils.login
 * is called. A user who was already logged in is logged back into IM with a UserSigBean that
 * storedUserSig rebuilds from preferences. The two lifecycle callbacks share startedCount. The
 * first started activity and the last stopped one are what send the IM foreground and background
 * notices.
 */
package com.mivalor.shopping;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.PayUtils;
import com.mivalor.shopping.utils.ShanyanUtil;
import com.mivalor.shopping.utils.TimUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * App start-up: one-key login, IM (logged in again with the stored signature when a user is
 * logged in), WeChat registration, and the IM foreground/background notices.
 */
public class ShoppingApplication extends Application {

    /**
     * Started activities; 0 means the app is in the background.
     */
    private int startedCount = 0;

    @Override
    public void onCreate() {
        // The platform's own setup must run before any service below uses this context.
        super.onCreate();
        ShanyanUtil.initCLQuick(this);
        // IM must be initialised before the login call on the next lines can use it.
        TimUtils.initTim(this);
        if (LoginUtils.isLogin(this)) {
            TimUtils.login(this, storedUserSig());
        }
        // Registers PayUtils.WXAPPID with the WeChat SDK each time the process starts.
        WXAPIFactory.createWXAPI(this, PayUtils.WXAPPID, true).registerApp(PayUtils.WXAPPID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only the 0 to 1 step reports
                // foreground. For example, the first screen takes the count 0 to 1 and calls
                // doForeground; a second screen takes it 1 to 2 and does nothing.
                if (startedCount++ == 0) {
                    TimUtils.doForeground(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so only the 1 to 0 step reports
                // background. When one screen opens another, Android starts the new activity
                // before it stops the old one. The count then goes 1 to 2 to 1 and never reaches
                // 0.
                if (--startedCount == 0) {
                    TimUtils.doBackground(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The IM login saved by LoginUtils.loginUserSig, in the shape of the cs/userSig reply.
     */
    private UserSigBean storedUserSig() {
        // Nested maps mirror the reply's JSON shape. A key missing from preferences comes back as
        // the "" default, not null.
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("avatar_url", SPUtils.getString(this, "avatar_url", ""));
        userInfo.put("nick_name", SPUtils.getString(this, "nick_name", ""));
        Map<String, Object> sig = new HashMap<>();
        sig.put("userId", SPUtils.getString(this, "userId", ""));
        sig.put("userSig", SPUtils.getString(this, "userSig", ""));
        sig.put("userInfo", userInfo);
        // The map is written to JSON and read straight back so that Gson fills UserSigBean by its
        // field names, without setters.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(sig), UserSigBean.class);
    }
}
