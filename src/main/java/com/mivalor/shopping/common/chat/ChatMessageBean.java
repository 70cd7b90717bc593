/*
 * Mutable holder filled through setters when a row is built, then read by ChatMessageAdapter to
 * draw it.
 */
package com.mivalor.shopping.common.chat;

/**
 * One chat row built from an IM message. Times are in seconds; type 1 is text and 3 is an image
 * whose URL is the message.
 */
public class ChatMessageBean {
    /**
     * true selects the right side and userUrl; false selects the left side and avatarUrl.
     */
    private boolean mineSend;
    private String avatarUrl;
    private String userUrl;
    private long timeStamp;
    /**
     * The previous message's time. When it is left at 0, the gap equals timeStamp itself, so the
     * first row shows its time.
     */
    private long lastTimeStamp;
    /**
     * Any value other than 3 is drawn as text.
     */
    private int type;
    private String message;

    public boolean isMineSend() {
        return mineSend;
    }

    public void setMineSend(boolean mineSend) {
        this.mineSend = mineSend;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
