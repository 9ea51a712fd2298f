/*
 * Gson-mapped response envelope implementing IResponse. isSuccess and isLogonFailure compare rspCd
 * with ErrorCode constants, and a null rspCd makes both false. getMessage and getCode expose
 * rspInf and rspCd, and getData returns the payload.
 */
package com.yc.framework.android.core.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.yc.framework.android.core.system.ErrorCode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求结果返回实体
 */
public class ResponseBean<T> implements IResponse<T> {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;

    /**
     * '返回码'
     */
    @SerializedName("rspCd")
    public String rspCd;

    /**
     * '返回信息'
     */
    @SerializedName("rspInf")
    public String rspInf;

    /**
     * '返回key'
     */
    @SerializedName("rspType")
    public String rspType;

    /**
     * '系统版本号'
     */
    @SerializedName("v")
    public String v;

    /**
     * '跟随的数据'
     */
    @SerializedName("data")
    public T data;

    @Override
    public boolean isSuccess() {

        // 返回码为00000 表示正确
        return TextUtils.equals(rspCd, ErrorCode.HTTP_SUCCESS);
    }

    @Override
    public boolean isLogonFailure() {

        // 未登录
        return TextUtils.equals(rspCd, ErrorCode.LOGON_FAILURE);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public T getEmptyData() {

        try {

            // Reads the type argument from the generic superclass, so this only succeeds on a
            // subclass declared with a concrete type, such as new ResponseBean<Foo>(){}. On a
            // plain ResponseBean the superclass is Object, the cast fails, and null is returned.
            Type superClass = getClass().getGenericSuperclass();
            Class<T> persistentClass = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            // T needs an accessible no-argument constructor; otherwise the exception is logged and
            // null is returned.
            return persistentClass.newInstance();
        } catch (Exception e) {
            Log.d("getEmptyData", e.toString());
            return null;
        }
    }

    @Override
    public String getMessage() {
        return rspInf;
    }

    @Override
    public String getCode() {

        return rspCd;
    }
}
