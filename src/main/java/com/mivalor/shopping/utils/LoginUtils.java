/*
 * Keeps consent and login state as strings in SPUtils storage. loginUser stores the token and the
 * user record as JSON. isLogin depends only on the stored token. logout blanks the token and user
 * keys and then calls ShanyanUtil.initCLQuick. A separate set of keys holds the user id, user sig,
 * avatar URL and nick name from loginUserSig, and logout leaves these in place.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.ui.login.activity.LoginActivity;
import com.mivalor.shopping.ui.login.bean.UserInfoBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;

public class LoginUtils {

    private boolean isQueryAuth = false;
    /**
     * 判断是否同意了隐私政策
     *
     * @param context
     * @return
     */
    public static boolean isAgree(Context context) {
        // Consent is a stored marker. agree writes "1", and any value that StringUtil.isNotNull
        // accepts counts as agreed.
        String agreed = SPUtils.getString(context, "agree", "");
        if (StringUtil.isNotNull(agreed)) {
            return true;
        }
        return false;
    }

    /**
     * 同意了隐私政策
     *
     * @param context
     */
    public static void agree(Context context) {
        SPUtils.putString(context,"agree", "1");
    }


    /**
     * 判断登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        String userToken = getToken(context);
        if (StringUtil.isNotNull(userToken)) {
            return true;
        }
        return false;
    }

    public static void loginUser(Context context, UserInfoBean record) {
        Gson gson = new Gson();
        String userStr = gson.toJson(record);

        // record must be non-null. Both keys are written here, so getUser and isLogin reflect the
        // same login.
        SPUtils.putString(context,"token", record.getToken());
        SPUtils.putString(context,"user", userStr);
    }
    public static void loginUserSig(Context context, UserSigBean record) {

        SPUtils.putString(context,"userId", record.getUserId());
        SPUtils.putString(context,"userSig", record.getUserSig());
        // getUserInfo must return non-null, because its avatar and nick name are read directly.
        SPUtils.putString(context,"avatar_url", record.getUserInfo().getAvatar_url());
        SPUtils.putString(context,"nick_name", record.getUserInfo().getNick_name());
    }


    private static UserInfoBean getUser(Context context) {
        String useStr = SPUtils.getString(context,"user", "");
        // Returns null instead of an empty bean when no user is stored, which includes after
        // logout has blanked the key.
        if (TextUtils.isEmpty(useStr)) {
            return null;
        }
        Gson gson = new Gson();
        UserInfoBean userBean = gson.fromJson(useStr, UserInfoBean.class);
        return userBean;
    }

    public static String getToken(Context context) {
        String token = SPUtils.getString(context,"token", "");
        return token;
    }


    public static void showLogin(Context context) {
        ActivityUtils.startActivityForResult(context, 2001, LoginActivity.class);
    }

    public static void logout(Context context) {
        // Empty strings are written instead of removing the keys. isLogin then tests an empty
        // token.
        SPUtils.putString(context,"token", "");
        SPUtils.putString(context,"user", "");
        ShanyanUtil.initCLQuick(context);
    }
    public boolean isQueryAuth() {
        return isQueryAuth;
    }

    public void setQueryAuth(boolean queryAuth) {
        isQueryAuth = queryAuth;
    }

}
