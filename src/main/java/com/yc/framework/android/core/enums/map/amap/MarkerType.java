/*
 * Marker sizes for Amap static maps keyed small, mid and large; IMAGE uses key -1 to mark a custom
 * icon instead of a size.
 */
package com.yc.framework.android.core.enums.map.amap;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 高德静态地图标注大小; IMAGE marks a custom icon
 */
public enum MarkerType implements BaseEnum<String> {
    SMALL("small", "小"),
    MID("mid", "中"),
    LARGE("large", "大"),
    IMAGE("-1", "自定义图片");

    private final String key;
    private final String value;

    MarkerType(String key, String value) {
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
