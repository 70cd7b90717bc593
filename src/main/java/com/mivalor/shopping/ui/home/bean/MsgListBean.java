/*
 * Row model for the conversation list. MessageActivity fills one per conversation with avatar URL,
 * unread count, last message text, display name and the last message's timestamp, and
 * HomeMsgAdapter renders it.
 */
package com.mivalor.shopping.ui.home.bean;

/**
 * One IM conversation in the message list (built in the app, not from JSON). time is in seconds.
 */
public class MsgListBean {
    private String headUrl;
    private int unReadNum;
    /**
     * For custom messages this is the message description, so a picture message shows its URL as
     * the text.
     */
    private String textElem;
    private String name;
    private long time;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getTextElem() {
        return textElem;
    }

    public void setTextElem(String textElem) {
        this.textElem = textElem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
