/*
 * Holds the framework's result codes as constants: int values for plain success, failure and the
 * file-upload case, and String codes for HTTP outcomes, where the five-digit strings are success
 * and not-logged-in and the negative strings are failures such as no network, timeout or bad JSON.
 */
package com.yc.framework.android.core.system;

/**
 * Description: <code>ErrorCode</code> 错误码对应常量池
 */
public class ErrorCode {
    public static final int SUCCESS       = 1;
    public static final int ERROR         = -1;

    public static final int FILE_UPLOAD = 1001;

    public static final String HTTP_SUCCESS    = "00000";       // 请求成功
    public static final String LOGON_FAILURE  = "30002";       // 未登录
    public static final String SYSTEM         = "-1";      // 系统有BUG
    public static final String NO_NETWORK     = "-2";       // 没有网络
    public static final String SOCKET_TIMEOUT = "-3";      // 请求超时
    public static final String HTTP_CONNECT   = "-4";    // 不能连接到服务器
    public static final String JSON_SYNTAX    = "-5";       // 异常JSON格式
    public static final String IO_EXCEPTION   = "-6";      // 流异常
}
