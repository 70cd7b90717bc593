/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * A C2C conversation of the logged-in user, as V2TIMMessageManager keeps it: the peer's profile,
 * the messages the user has not read yet and the latest message.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final V2TIMUserFullInfo peer;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(V2TIMUserFullInfo peer, int unreadCount, V2TIMMessage lastMessage) {
        this.peer = peer;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getUserID() {
        return peer.getUserID();
    }

    /**
     * The peer's nickname, or its user id when it set none.
     */
    public String getShowName() {
        return peer.getNickName() == null || peer.getNickName().isEmpty() ? peer.getUserID() : peer.getNickName();
    }

    public String getFaceUrl() {
        return peer.getFaceUrl();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
