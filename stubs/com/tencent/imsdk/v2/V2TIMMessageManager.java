/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * Here messages stay in this process: sendMessage keeps each message in its C2C conversation (the
 * history getC2CHistoryMessageList reads) and hands it to the advanced-message listeners as a
 * received message only when it is addressed to the logged-in user, who has it unread until
 * markC2CMessageAsRead. Tests read getSentMessages().
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();
    private final List<V2TIMMessage> sent = new ArrayList<>();
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    /**
     * Unread messages by receiver + "\n" + sender.
     */
    private final Map<String, Integer> unread = new HashMap<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        // The extension argument is dropped in this stub, unlike the SDK, which keeps it on the
        // custom element.
        message.customElem = new V2TIMCustomElem(data, description);
        return message;
    }

    /**
     * C2C only (a group id is not served). A message sent with onlineUserOnly is delivered but not
     * kept in the history.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (message == null || TextUtils.isEmpty(receiver)) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no message or no C2C receiver");
            return null;
        }
        message.offlinePushInfo = offlinePushInfo;
        deliver(self, receiver, message, !onlineUserOnly);
        callback.onSuccess(message);
        return message.msgID;
    }

    /**
     * For tests only: stands for a message the user senderID sends to the logged-in user from
     * another device (the other side of a chat is not in this process). It is kept and delivered
     * as sendMessage would.
     */
    public void receiveMessage(String senderID, V2TIMMessage message) {
        deliver(senderID, V2TIMManager.getInstance().getLoginUser(), message, true);
    }

    private void deliver(String sender, String receiver, V2TIMMessage message, boolean keep) {
        message.msgID = UUID.randomUUID().toString();
        message.sender = sender;
        message.receiver = receiver;
        message.faceUrl = V2TIMManager.getInstance().profile(sender).getFaceUrl();
        // Taken from this device's clock in this stub, where the SDK gives the server's time.
        message.timestamp = System.currentTimeMillis() / 1000;
        sent.add(message);
        if (keep) {
            conversation(sender, receiver).add(message);
            unread.merge(receiver + "\n" + sender, 1, Integer::sum);
        }
        V2TIMManager.getInstance().log("message " + sender + " -> " + receiver);
        if (receiver.equals(V2TIMManager.getInstance().getLoginUser())) {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
                listener.onRecvNewMessage(message);
            }
        }
    }

    /**
     * Up to count messages of the conversation with userID older than lastMsg (from the newest when
     * lastMsg is null), newest first.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = conversation(self, userID);
        int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        callback.onSuccess(page);
    }

    /**
     * The logged-in user has read every message userID sent to them.
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        unread.remove(self + "\n" + userID);
        callback.onSuccess();
    }

    /**
     * The C2C conversations of self, the one with the latest message first.
     */
    List<V2TIMConversation> conversationsOf(String self) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (Map.Entry<String, List<V2TIMMessage>> entry : conversations.entrySet()) {
            String[] ids = entry.getKey().split("\n");
            String peer = ids[0].equals(self) ? ids[1] : ids[0];
            if ((ids[0].equals(self) || ids[1].equals(self)) && !entry.getValue().isEmpty()) {
                list.add(new V2TIMConversation(V2TIMManager.getInstance().profile(peer),
                        unread.getOrDefault(self + "\n" + peer, 0), entry.getValue().get(entry.getValue().size() - 1)));
            }
        }
        list.sort((a, b) -> sent.lastIndexOf(b.getLastMessage()) - sent.lastIndexOf(a.getLastMessage()));
        return list;
    }

    /**
     * For tests: every message sent or received so far, oldest first.
     */
    public List<V2TIMMessage> getSentMessages() {
        return Collections.unmodifiableList(sent);
    }

    private List<V2TIMMessage> conversation(String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
        List<V2TIMMessage> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }
}
