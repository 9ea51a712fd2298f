/*
 * Four Glide image scaling modes, each keyed by its own constant name with a Chinese label as its
 * value; getKey and getValue implement BaseEnum.
 */
package com.yc.framework.android.core.enums;

/**
 * Glide图片缩放方式
 */
public enum GlideType implements BaseEnum<String> {
    FIT_CENTER("FIT_CENTER", "适应居中"),
    CENTER_CROP("CENTER_CROP", "居中裁剪"),
    CENTER_INSIDE("CENTER_INSIDE", "居中内嵌"),
    CIRCLE_CROP("CIRCLE_CROP", "圆形裁剪");

    private final String key;
    private final String value;

    GlideType(String key, String value) {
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
