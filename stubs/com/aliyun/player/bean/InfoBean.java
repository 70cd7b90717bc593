/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): no registry serves it (it lives in
 * Aliyun's own repository) and it decodes video with native code that cannot run here.
 * A notice the player gives through IPlayer.OnInfoListener; here only CURRENT_POSITION (extraValue =
 * the position in ms), sent when playback starts or pauses.
 */
package com.aliyun.player.bean;

public class InfoBean {
    public static final int CURRENT_POSITION = 2;

    private final int code;
    private final long extraValue;
    private final String extraMsg;

    public InfoBean(int code, long extraValue, String extraMsg) {
        this.code = code;
        this.extraValue = extraValue;
        this.extraMsg = extraMsg;
    }

    public int getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
