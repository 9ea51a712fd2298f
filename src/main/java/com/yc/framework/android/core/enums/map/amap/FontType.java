/*
 * Label fonts for Amap static maps, keyed 0 to 3 in declaration order, with each font's display
 * name as the value.
 */
package com.yc.framework.android.core.enums.map.amap;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 高德静态地图标签字体
 */
public enum FontType implements BaseEnum<Integer> {
    MICROSOFT_YAHEI(0, "微软雅黑"),
    SONG(1, "宋体"),
    TIMES_NEW_ROMAN(2, "Times New Roman"),
    HELVETICA(3, "Helvetica");

    private final Integer key;
    private final String value;

    FontType(Integer key, String value) {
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
