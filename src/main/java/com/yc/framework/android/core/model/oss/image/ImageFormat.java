/*
 * Carries a target image format and hands the same ImageType value, unchanged, to each of the
 * three provider beans. All three conversions build a new bean on every call, even when no type
 * was set.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.enums.oss.ImageType;
import com.yc.framework.android.core.model.oss.ali.AliImageFormat;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageFormat;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;
import com.yc.framework.android.core.model.oss.tencent.simple.TencentSimpleImageFormat;

/**
 * 格式转换
 */
public class ImageFormat extends BaseSimpleImageBean {


    private static final long serialVersionUID = 1L;
    /**
     * 目标格式
     */
    private ImageType type;

    /**
     * Returns this for chaining; a null type is stored as given and then forwarded to every
     * conversion.
     */
    public ImageFormat type(ImageType type) {
        this.type = type;
        return this;
    }


    public ImageType getType() {
        return type;
    }

    @Override
    public BaseAliImageBean transformAli() {
        return new AliImageFormat().type(type);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        return new TencentImageFormat().type(type);
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        return new TencentSimpleImageFormat().type(type);
    }
}
