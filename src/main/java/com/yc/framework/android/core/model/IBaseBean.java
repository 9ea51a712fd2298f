package com.yc.framework.android.core.model;

import java.io.Serializable;

/**
 * 实体要实现的接口
 */
public interface IBaseBean extends Serializable {

    /**
     * 是否为空的，在加载数据之前，可判断当前的实体是否为空
     */
    boolean isEmpty();
}
