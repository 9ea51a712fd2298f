/*
 * Builds the format-conversion parameter. The caller picks the target ImageType through the
 * chainable type() setter, and transformParam emits "/" plus that type's key.
 */
package com.yc.framework.android.core.model.oss.tencent.simple;

import com.yc.framework.android.core.enums.oss.ImageType;
import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleActionType;

/**
 * 腾讯云数据万象, 基础图像处理 - 格式转换
 */
public class TencentSimpleImageFormat extends BaseTencentSimpleImageBean {

    private static final long serialVersionUID = 1L;

    public TencentSimpleImageFormat() {
        super(TencentSimpleActionType.FORMAT);
    }

    /**
     * 格式类型
     */
    private ImageType type;
    public TencentSimpleImageFormat type(ImageType type) {
        this.type = type;
        return this;
    }
    public ImageType getType() {
        return type;
    }

    @Override
    protected String transformParam() {
        // Returns null when ImageType.isTencentSimple rejects the type, so an unsupported target
        // adds no segment.
        if (ImageType.isTencentSimple(type)) {
            return "/" + type.getKey();
        }
        return null;
    }
}
