/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): no registry serves it and
 * it needs the carrier gateway to read the SIM number, neither of which can be had here.
 * This sign-in stand-in lets the app's code run. The device's number is system property
 * "shanyan.phone" (default 13800000000). init and getPhoneInfo answer 1022; openLoginAuth shows a
 * plain auth page, a full-screen Dialog on the activity in front (tracked from init on), with the
 * masked number, the app's custom views and a login button, and answers 1000. The login button
 * answers 1000 with {"token":"sy-<phone>"} (the backend stand-in accepts tokens of that form); the
 * return button or the back key answers 1011. finishAuthActivity closes the page.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_CANCEL = 1011;
    private static final int CODE_READY = 1022;
    private static final int CODE_FAIL = 1023;

    private static OneKeyLoginManager instance;

    private boolean inited;
    private Application application;
    private Activity front;
    private ShanYanUIConfig config;
    private Dialog authPage;

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /**
     * appId is ignored here, while the SDK sets itself up with it and can report a failure.
     */
    public void init(Context context, String appId, InitListener listener) {
        Application app = (Application) context.getApplicationContext();
        if (app != application) {
            inited = true;
            application = app;
            front = null;
            app.registerActivityLifecycleCallbacks(new FrontTracker());
        }
        listener.getInitStatus(CODE_READY, "初始化成功");
    }

    /**
     * Succeeds at once whenever init has run, while the SDK's answer depends on reaching the
     * carrier and can fail.
     */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (!inited) {
            listener.getPhoneInfoStatus(CODE_FAIL, "未初始化");
        } else {
            listener.getPhoneInfoStatus(CODE_READY, "{\"number\":\"" + maskedPhone() + "\"}");
        }
    }

    /**
     * landscapeConfig is dropped, so the page always follows the portrait config, while the SDK
     * applies the landscape one in landscape.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        config = portraitConfig;
    }

    /**
     * isFinish closes the page by itself after a login; otherwise the app closes it.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (!inited || front == null) {
            openListener.getOpenLoginAuthStatus(CODE_FAIL, inited ? "没有可显示授权页的页面" : "未初始化");
            return;
        }
        finishAuthActivity();
        Activity activity = front;
        Dialog page = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        RelativeLayout root = new RelativeLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        ImageView back = new ImageView(activity);
        if (config != null && config.getNavReturnImgPath() != null) {
            back.setImageDrawable(config.getNavReturnImgPath());
        } else {
            back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        }
        back.setOnClickListener(v -> page.cancel());
        root.addView(back, new RelativeLayout.LayoutParams(120, 120));

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(activity);
        number.setText(maskedPhone());
        number.setTextSize(24);
        body.addView(number);
        Button login = new Button(activity);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> {
            loginListener.getOneKeyLoginStatus(CODE_SUCCESS, "{\"token\":\"sy-" + phone() + "\"}");
            if (isFinish) {
                finishAuthActivity();
            }
        });
        body.addView(login);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(body, bodyParams);

        if (config != null) {
            for (ShanYanUIConfig.CustomView custom : config.getCustomViews()) {
                if (custom.view.getParent() != null) {
                    ((ViewGroup) custom.view.getParent()).removeView(custom.view);
                }
                custom.view.setOnClickListener(v -> {
                    if (custom.listener != null) {
                        custom.listener.onClick(activity, v);
                    }
                    if (custom.isFinish) {
                        finishAuthActivity();
                    }
                });
                root.addView(custom.view);
            }
        }

        page.setContentView(root);
        page.setOnCancelListener(dialog -> {
            authPage = null;
            loginListener.getOneKeyLoginStatus(CODE_CANCEL, "用户取消登录");
        });
        authPage = page;
        page.show();
        openListener.getOpenLoginAuthStatus(CODE_SUCCESS, "授权页已打开");
    }

    public void finishAuthActivity() {
        if (authPage != null) {
            Dialog page = authPage;
            authPage = null;
            page.dismiss();
        }
    }

    private static String phone() {
        return System.getProperty("shanyan.phone", "13800000000");
    }

    private static String maskedPhone() {
        String phone = phone();
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * Keeps the activity in front, on which the auth page is shown.
     */
    private class FrontTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            front = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (front == activity) {
                front = null;
            }
        }
    }
}
