/*
 * Tencent Cloud crop modes: by width and height, by width only or by height only, each keyed by
 * its constant name with a Chinese label.
 */
package com.yc.framework.android.core.enums.oss.tencent;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 腾讯云裁剪方式: width and height, width only, height only
 */
public enum TencentCropType implements BaseEnum<String> {
    CROP("CROP", "按宽高裁剪"),
    CROP_W("CROP_W", "按宽裁剪"),
    CROP_H("CROP_H", "按高裁剪");

    private final String key;
    private final String value;

    TencentCropType(String key, String value) {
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
