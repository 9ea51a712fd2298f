/*
 * Amap static map resolution: key 1 for a normal map, 2 for a high-definition one, with Chinese
 * labels as values.
 */
package com.yc.framework.android.core.enums.map.amap;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 高德静态地图清晰度
 */
public enum MapScale implements BaseEnum<Integer> {
    NORMAL(1, "普通图"),
    HIGH(2, "高清图");

    private final Integer key;
    private final String value;

    MapScale(Integer key, String value) {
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
