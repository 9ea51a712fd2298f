/*
 * Enumerates the simpler resize modes as integer codes 1 to 5, each with a Chinese label, through
 * BaseEnum<Integer>.
 */
package com.yc.framework.android.core.enums.oss.tencent;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 简单的缩放
 */
public enum TencentSimpleResizeType implements BaseEnum<Integer> {
    /**
     * 宽高为最小值压缩并裁切
     */
    SCALE_WH_MIN_CROP(1, "宽高为最小值压缩并裁切"),
    /**
     * 宽高为最大值压缩
     */
    SCALE_WH_MAX(2, "宽高为最大值压缩"),
    /**
     * 宽高为最小值压缩
     */
    SCALE_WH_MIN(3, "宽高为最小值压缩"),
    /**
     * 长短边为最小值压缩
     */
    SCALE_LS_MIN(4, "长短边为最小值压缩"),
    /**
     * 长短边为最大值压缩
     */
    SCALE_LS_MAX(5, "长短边为最大值压缩"),
    ;

    /**
     * Primitive int code, boxed by getKey, e.g. SCALE_LS_MIN returns Integer 4.
     */
    private int key;

    private String value;

    /**
     * Codes are given by hand and do not follow the ordinal: SCALE_WH_MIN_CROP is ordinal 0 but
     * code 1.
     */
    TencentSimpleResizeType(int key, String value) {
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
