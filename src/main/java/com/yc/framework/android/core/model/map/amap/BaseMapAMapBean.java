package com.yc.framework.android.core.model.map.amap;

import com.yc.framework.android.core.model.IGetParam;

import java.io.Serializable;

/**
 * 地图--高德Bean
 */
public abstract class BaseMapAMapBean implements IGetParam, Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;


}
