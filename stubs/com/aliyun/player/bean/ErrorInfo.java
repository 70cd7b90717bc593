/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): no registry serves it (it lives in
 * Aliyun's own repository) and it decodes video with native code that cannot run here.
 * An error the player reports through IPlayer.OnErrorListener.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
