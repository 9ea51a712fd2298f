/*
 * Provider-neutral scaling modes keyed by the integers one to four rather than by strings, each
 * with a Chinese label naming the scaling rule.
 */
package com.yc.framework.android.core.enums.oss;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：压缩方式
 */
public enum ResizeType implements BaseEnum<Integer> {

    /**
     * SCALE_WH_MAX <br>
     * 宽高为最大值缩放
     */
    SCALE_WH_MAX(1, "宽高为最大值缩放"),

    /**
     * SCALE_WH_MIN <br>
     * 宽高为最小值缩放
     */
    SCALE_WH_MIN(2, "宽高为最小值缩放"),

    /**
     * SCALE_WH_MIN_CROP <br>
     * 宽高为最小值缩放并裁切
     */
    SCALE_WH_MIN_CROP(3, "宽高为最小值缩放并裁切"),

    /**
     * SCALE_TO_WH <br>
     * 固定宽高缩放
     */
    SCALE_TO_WH(4, "固定宽高缩放");

    private int key;

    private String value;

    ResizeType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The key is stored as a primitive int and boxed on return, e.g. SCALE_TO_WH.getKey() gives
     * Integer 4.
     */
    @Override
    public Integer getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
