/*
 * Rounds the image corners using one radius value emitted as an r_ parameter.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 指定圆角半径，对图片四个角进行圆角裁剪
 *
 */
public class AliImageCropRound extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 圆角半径
     * <p>
     * 取值范围：1～4096。
     */
    private int radius;

    public AliImageCropRound() {
        super(AliActionType.CROP_ROUND);
    }

    public AliImageCropRound r(int radius) {
        this.radius = radius;
        return this;
    }

    public int getR() {
        return radius;
    }

    @Override
    protected String transformParam() {
        // A radius below 1 yields null and drops the segment; otherwise it passes through
        // NumberUtils.limitNumber with MIN_1 and MAX_SIZE as bounds.
        return radius >= 1 ? "," + "r_" + NumberUtils.limitNumber(radius, MIN_1, MAX_SIZE, 3) : null;
    }
}
