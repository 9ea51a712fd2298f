/*
 * Error categories used to classify failures, each pairing a string key identical to the
 * constant's name with a Chinese label for display. Callers can match on getKey or show getValue
 * to users.
 */
package com.yc.framework.android.core.enums;

/**
 * 描述：错误类型
 */
public enum ErrorType implements BaseEnum<String> {

    /**
     * SYSTEM()<br>
     * 系统异常
     */
    SYSTEM("SYSTEM", "系统异常"),

    /**
     * LOGON_FAILURE()<br>
     * 登录失效异常
     */
    LOGON_FAILURE("LOGON_FAILURE", "登录失效异常"),

    /**
     * WEB_SERVICE()<br>
     * 服务器异常
     */
    WEB_SERVICE("WEB_SERVICE", "服务器异常"),

    /**
     * NO_NETWORK()<br>
     * 没有网络异常
     */
    NO_NETWORK("NO_NETWORK", "没有网络异常"),

    /**
     * SOCKET_TIMEOUT()<br>
     * 链接超时异常
     */
    SOCKET_TIMEOUT("SOCKET_TIMEOUT", "链接超时异常"),

    /**
     * HTTP_CONNECT()<br>
     * 网络链接异常
     */
    HTTP_CONNECT("HTTP_CONNECT", "网络链接异常"),

    /**
     * JSON_SYNTAX()<br>
     * 数据解析异常
     */
    JSON_SYNTAX("JSON_SYNTAX", "数据解析异常"),

    /**
     * IO_EXCEPTION()<br>
     * IO解析异常
     */
    IO_EXCEPTION("IO_EXCEPTION", "IO解析异常");

    private  String key;

    private  String value;

    /**
     * Fields are set only here and no setters exist, so each constant's key and label stay fixed
     * for the life of the process.
     */
    private ErrorType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
