/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The only served build (5.1.62) lacks
 * V2TIMLogListener and needs a native library that cannot load here, and there is no IM server.
 * A C2C message as V2TIMMessageManager keeps it in memory: a custom element (the app makes no other
 * kind, so the text and image elements stay null); id, sender, receiver, time and the sender's face
 * URL are filled in by sendMessage.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    int elemType;
    V2TIMCustomElem customElem;
    String msgID;
    String sender;
    String receiver;
    String faceUrl;
    long timestamp;
    V2TIMOfflinePushInfo offlinePushInfo;

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        // Always null in this stub, which makes no text messages; the SDK returns the text element
        // of a text message.
        return null;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /**
     * Always null here: the stand-in makes no image messages (the app sends pictures as custom
     * "image" messages).
     */
    public V2TIMImageElem getImageElem() {
        return null;
    }

    /**
     * Stand-in only, for tests: the user id the message was sent to.
     */
    public String getReceiver() {
        return receiver;
    }

    /**
     * The other user of the C2C chat: the receiver of the logged-in user's messages, else the sender.
     */
    public String getUserID() {
        return isSelf() ? receiver : sender;
    }

    /**
     * True when the logged-in user sent it.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Seconds since 1970.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
