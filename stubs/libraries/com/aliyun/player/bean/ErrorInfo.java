package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * a player failure.
 */
public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
