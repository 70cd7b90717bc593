/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * The logged-in user's C2C conversations, built from the messages V2TIMMessageManager keeps,
 * latest first, each with the count of messages the user has not marked read.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    /**
     * Up to count conversations from position nextSeq (0 for the first page).
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = V2TIMManager.getMessageManager().conversationsOf(self);
        // Here nextSeq is used as a plain index into the list. The SDK's nextSeq is an opaque
        // value taken from the previous result's getNextSeq.
        int from = (int) Math.min(nextSeq, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, Math.min(from + count, all.size())))));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long total = 0;
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().conversationsOf(self)) {
            total += conversation.getUnreadCount();
        }
        callback.onSuccess(total);
    }
}
