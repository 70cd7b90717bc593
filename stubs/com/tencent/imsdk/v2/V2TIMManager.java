/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * This stand-in keeps everything in memory, in this process: init, login with a user id and sig
 * (the sig can't be verified without the IM server, so any non-empty one is taken), profiles, C2C
 * messages (V2TIMMessageManager), the conversations built from them (V2TIMConversationManager) and
 * the offline-push settings (V2TIMOfflinePushManager).
 * Callbacks run at once, on the calling thread.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static V2TIMManager instance = new V2TIMManager();
    private static V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private static V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private V2TIMSDKConfig config;
    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /**
     * For tests only: forgets the login, profiles, messages, listeners and push settings.
     */
    public static void reset() {
        instance = new V2TIMManager();
        messageManager = new V2TIMMessageManager();
        offlinePushManager = new V2TIMOfflinePushManager();
    }

    /**
     * Always returns true in this stub and never uses the context; the SDK's initSDK returns false
     * when initialization fails.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.config = config;
        log("initSDK " + sdkAppID);
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (config == null) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        } else {
            loginUser = userID;
            log("login " + userID);
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        log("logout " + loginUser);
        loginUser = null;
        callback.onSuccess();
    }

    /**
     * The logged-in user id, or null (public for tests; the app never asks).
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = profile(loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        callback.onSuccess();
    }

    /**
     * One entry per id asked; a user who never set a profile gets one with only the id.
     */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String id : userIDList) {
            infos.add(profile(id));
        }
        callback.onSuccess(infos);
    }

    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        return info;
    }

    void log(String text) {
        if (config != null && config.logListener != null) {
            config.logListener.onLog(V2TIMSDKConfig.V2TIM_LOG_INFO, text);
        }
    }
}
