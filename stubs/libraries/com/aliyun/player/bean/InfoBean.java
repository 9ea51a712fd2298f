package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * one piece of player information with its value.
 */
public class InfoBean {

    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
