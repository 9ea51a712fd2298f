/*
 * Splits the image along one axis and selects one piece by index, emitting the axis and the index
 * after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 按内容识别结果自适应裁剪
 *
 */
public class AliImageCropIndex extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 横向切割参数，大于等于1时优先使用
     */
    private int x;

    /**
     * 纵向切割参数，x未设置时使用
     */
    private int y;

    /**
     * 切割后选取的区域序号，小于0时不传
     */
    private int index = -1;

    public AliImageCropIndex() {
        super(AliActionType.CROP_INDEX);
    }

    public AliImageCropIndex x(int x) {
        this.x = x;
        return this;
    }

    public AliImageCropIndex y(int y) {
        this.y = y;
        return this;
    }

    public AliImageCropIndex i(int index) {
        this.index = index;
        return this;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getI() {
        return index;
    }

    @Override
    protected String transformParam() {
        StringBuilder result = new StringBuilder();
        // x wins whenever it is at least 1 and y is used only otherwise, so x(100).y(50) writes
        // just ",x_100".
        if (x >= 1) {
            appendParam(result, "x_", x);
        } else if (y >= 1) {
            appendParam(result, "y_", y);
        }

        // The index is appended only after an axis was written and may be 0, while the default -1
        // skips it; e.g. y(80).i(2) gives ",y_80,i_2".
        if (result.length() > 0 && index >= 0) {
            appendParam(result, "i_", index);
        }
        return result.toString();
    }
}
