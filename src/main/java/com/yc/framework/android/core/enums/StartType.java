/*
 * Ways of opening a screen: plain start, start for a result, start and pop the current page, or
 * start and pop back to a given page. Each key repeats the constant's name.
 */
package com.yc.framework.android.core.enums;

/**
 * 描述：打开界面方式枚举
 */

public enum StartType implements BaseEnum<String> {

    /**
     * START() <br>
     * 正常启动
     */
    START("START", "正常启动"),

    /**
     * START_FOR_RESULT() <br>
     * Result启动
     */
    START_FOR_RESULT("START_FOR_RESULT", "Result启动"),

    /**
     * START_POP() <br>
     * 启动并弹出当前页面
     */
    START_POP("START_POP", "启动并弹出当前页面"),

    /**
     * START_POP_TO() <br>
     * 启动并弹出至某个页面
     */
    START_POP_TO("START_POP_TO", "启动并弹出至某个页面");

    private String key;

    private String value;

    private StartType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
