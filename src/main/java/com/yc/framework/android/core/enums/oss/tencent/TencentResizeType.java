/*
 * Enumerates the resize modes as integer codes 1 to 9, each with a Chinese label, through
 * BaseEnum<Integer>.
 */
package com.yc.framework.android.core.enums.oss.tencent;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 缩放类型
 */
public enum TencentResizeType implements BaseEnum<Integer> {
    /**
     * 宽高百分比压缩
     */
    SCALE(1, "宽高百分比压缩"),
    /**
     * 宽百分比压缩
     */
    SCALE_W(2, "宽百分比压缩"),
    /**
     * 高百分比压缩
     */
    SCALE_H(3, "高百分比压缩"),
    /**
     * 以目标宽等比压缩
     */
    SCALE_TO_W(4, "以目标宽等比压缩"),
    /**
     * 以目标高等比压缩
     */
    SCALE_TO_H(5, "以目标高等比压缩"),
    /**
     * 宽高为最大值等比压缩
     */
    SCALE_WH_MAX(6, "宽高为最大值等比压缩"),
    /**
     * 宽高为最小值等比压缩
     */
    SCALE_WH_MIN(7, "宽高为最小值等比压缩"),
    /**
     * 强制宽高缩放
     */
    SCALE_TO_WH(8, "强制宽高缩放"),
    /**
     * 像素缩放
     */
    AREA(9, "像素缩放"),
    ;

    /**
     * Stored as a primitive int; getKey boxes it, so SCALE_TO_W yields Integer 4.
     */
    private int key;

    private String value;

    /**
     * Codes are assigned by hand, so each new constant needs its own unused number.
     */
    TencentResizeType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Integer getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
