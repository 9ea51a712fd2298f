/*
 * Object storage providers, Alibaba Cloud and Tencent Cloud, the latter in a full and a simple
 * configuration; each key equals its constant name.
 */
package com.yc.framework.android.core.enums.oss;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 对象存储服务: whose image processing a URL is built for
 */
public enum OssServiceType implements BaseEnum<String> {
    ALI("ALI", "阿里云"),
    TENCENT("TENCENT", "腾讯云"),
    TENCENT_SIMPLE("TENCENT_SIMPLE", "腾讯云---简单配置");

    private final String key;
    private final String value;

    OssServiceType(String key, String value) {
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
