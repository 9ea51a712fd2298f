package com.yc.framework.android.core.model;

/**
 * 获取请求参数接口
 */
public interface IGetParam {

    /**
     * 转成请求参数
     */
    String toParam();
}
