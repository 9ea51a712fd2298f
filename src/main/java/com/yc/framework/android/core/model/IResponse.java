package com.yc.framework.android.core.model;

import java.io.Serializable;

/**
 * 定义请求结果返回的结构
 */
public interface IResponse<T> extends Serializable {

    /**
     * 是否操作成功
     */
    boolean isSuccess();

    /**
     * 未登录(用于页面重新登录)
     */
    boolean isLogonFailure();

    /**
     * 获取核心数据
     */
    T getData();

    /**
     * 获取空数据(用于加载失败时显示内容)
     */
    T getEmptyData();

    /**
     * 获取结果信息内容
     */
    String getMessage();

    /**
     * 获取结果状态码
     */
    String getCode();
}
