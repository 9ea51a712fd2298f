/*
 * Circle crop whose only setting is a radius, written as ",r_<radius>" after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 指定半径，对图片进行原图居中的内切圆裁剪
 *
 */
public class AliImageCropCircle extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 半径，小于1时不传
     */
    private int radius;

    public AliImageCropCircle() {
        super(AliActionType.CROP_CIRCLE);
    }

    public AliImageCropCircle r(int radius) {
        this.radius = radius;
        return this;
    }

    public int getR() {
        return radius;
    }

    @Override
    protected String transformParam() {
        // A radius below 1, including the default 0, gives null, so toParam emits nothing; r(50)
        // gives ",r_50".
        return radius >= 1 ? "," + "r_" + radius : null;
    }
}
