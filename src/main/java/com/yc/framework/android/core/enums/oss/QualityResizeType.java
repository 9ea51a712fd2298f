/*
 * Quality compression modes, each keyed by a short parameter token, e.g. QUALITY_RELATIVE has key
 * "rquality", with a Chinese label describing absolute, relative or lowest quality.
 */
package com.yc.framework.android.core.enums.oss;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：质量方式
 */
public enum QualityResizeType implements BaseEnum<String> {

    /**
     * quality <br>
     * 绝对质量压缩
     */
    QUALITY("quality", "绝对质量压缩"),

    /**
     * rquality <br>
     * 相对质量压缩
     */
    QUALITY_RELATIVE("rquality", "相对质量压缩"),

    /**
     * lquality <br>
     * 最低质量压缩
     */
    QUALITY_LOWEST("lquality", "最低质量压缩");

    private String key;

    private String value;

    QualityResizeType(String key, String value) {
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
