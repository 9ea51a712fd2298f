package com.yc.framework.android.core.system;

/**
 * 缓存标记常量
 */
public class Cache {

    /**
     * 标记 - 登陆标识
     */
    public static final String SID = "SID";
    /**
     * 标记 - 用户信息
     */
    public static final String CACHE_USER_INFO = "CACHE_USER_INFO";
}
