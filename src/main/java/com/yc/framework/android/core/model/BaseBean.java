package com.yc.framework.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * 基础实体
 */
public abstract class BaseBean implements IBaseBean {

    /**
     * '主键'
     */
    @SerializedName("id")
    public Integer id;

    /**
     * '系统ID'
     */
    @SerializedName("appId")
    public Integer appId;

    /**
     * '系统版本号'
     */
    @SerializedName("v")
    public String v;

    /**
     * '创建时间'
     */
    @SerializedName("createdTime")
    public String createdTime;

    /**
     * '更新时间'
     */
    @SerializedName("updatedTime")
    public String updatedTime;
}
