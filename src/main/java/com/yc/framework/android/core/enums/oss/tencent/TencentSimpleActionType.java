/*
 * Tencent Cloud simple-mode operations, resize, format conversion and quality, whose keys resize,
 * format and q are the parameter names written into the URL.
 */
package com.yc.framework.android.core.enums.oss.tencent;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 腾讯云简单配置操作: the imageView2 parameter each bean writes
 */
public enum TencentSimpleActionType implements BaseEnum<String> {
    RESIZE("resize", "缩放"),
    FORMAT("format", "格式转换"),
    QUALITY("q", "质量");

    private final String key;
    private final String value;

    TencentSimpleActionType(String key, String value) {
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
