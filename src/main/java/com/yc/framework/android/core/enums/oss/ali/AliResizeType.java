/*
 * Scaling modes keyed by lowercase tokens such as "lfit" and "fill", with Chinese labels. Besides
 * the fit, fill and fixed modes, it includes PAD (scale to the smaller side and fill), a mode that
 * has no entry in ResizeType.
 */
package com.yc.framework.android.core.enums.oss.ali;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：阿里云压缩方式
 */
public enum AliResizeType implements BaseEnum<String> {

    /**
     * lfit <br>
     * 宽高为最大值缩放
     */
    L_FIT("lfit", "宽高为最大值缩放"),

    /**
     * mfit <br>
     * 宽高为最小值缩放
     */
    M_FIT("mfit", "宽高为最小值缩放"),

    /**
     * fill <br>
     * 宽高为最小值缩放并裁切
     */
    FILL("fill", "宽高为最小值缩放并裁切"),

    /**
     * pad <br>
     * 宽高为最小值缩放并填充
     */
    PAD("pad", "宽高为最小值缩放并填充"),

    /**
     * fixed <br>
     * 固定宽高缩放
     */
    FIXED("fixed", "固定宽高缩放");

    private String key;

    private String value;

    /**
     * Key and label are assigned only here, so each token stays paired with its label.
     */
    private AliResizeType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
