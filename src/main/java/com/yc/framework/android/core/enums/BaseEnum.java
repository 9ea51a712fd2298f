package com.yc.framework.android.core.enums;

/**
 * 描述：基础类型类枚举接口
 */
public interface BaseEnum<K> {

    /**
     * 获取KEY值
     *
     * @return 返回KEY值
     */
    K getKey();

    /**
     * 获取VALUE值
     *
     * @return 返回VALUE值
     */
    String getValue();

}
