/*
 * Builds the resize parameter from a TencentSimpleResizeType and width and height set through
 * chainable setters. toParam returns transformParam's string directly. That string is "/" plus the
 * type's key, followed by "/w/" and "/h/" segments chosen per type.
 */
package com.yc.framework.android.core.model.oss.tencent.simple;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleActionType;
import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleResizeType;

/**
 * 腾讯云数据万象, 基础图像处理 - 缩放
 */
public class TencentSimpleImageResize extends BaseTencentSimpleImageBean {

    private static final long serialVersionUID = 1L;

    public TencentSimpleImageResize() {
        super(TencentSimpleActionType.RESIZE);
    }

    /**
     * 缩放类型
     */
    private TencentSimpleResizeType type;
    public TencentSimpleImageResize type(TencentSimpleResizeType type) {
        this.type = type;
        return this;
    }

    /**
     * 宽度内切
     */
    private int width;
    public TencentSimpleImageResize width(int width) {
        this.width = width;
        return this;
    }

    /**
     * 高度内切
     */
    private int height;
    public TencentSimpleImageResize height(int height) {
        this.height = height;
        return this;
    }

    public TencentSimpleResizeType getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toParam() {
        return transformParam();
    }

    @Override
    protected String transformParam() {
        // At least one positive side is required. Width 0 with height 0 gives null.
        if (type == null || (width <= 0 && height <= 0)) return null;

        StringBuilder stringBuffer = new StringBuilder();
        switch (type) {
            // For these two types, the larger input is always written as w and the smaller as h,
            // whichever field each came from. Width 200 with height 500 gives "/w/500/h/200".
            // Width 300 with height 0 gives "/w/300".
            case SCALE_LS_MIN:
            case SCALE_LS_MAX:
                int maxSide = Math.max(width, height);
                int minSide = Math.min(width, height);
                stringBuffer.append("/w/").append(maxSide);
                if (minSide > 0) {
                    stringBuffer.append("/h/").append(minSide);
                }
                break;
            // Other types keep the fields as given and skip non-positive sides. Width 0 with
            // height 120 gives "/h/120".
            default:
                if (width > 0) {
                    stringBuffer.append("/w/").append(width);
                }
                if (height > 0) {
                    stringBuffer.append("/h/").append(height);
                }
                break;
        }
        if (TextUtils.isEmpty(stringBuffer.toString())) return null;
        return "/" + type.getKey() + stringBuffer.toString();
    }
}
