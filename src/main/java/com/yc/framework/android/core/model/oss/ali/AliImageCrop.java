/*
 * Describes a rectangular crop whose width, height, start coordinates and grid region are set by
 * chained builder calls and emitted as comma-separated key_value pairs after the crop action
 * prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.enums.oss.ali.AliImageGrid;

/**
 * 图片裁剪
 *
 */
public class AliImageCrop extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 裁剪区域宽度，小于0时不传
     */
    private int width = -1;

    /**
     * 裁剪区域高度，小于0时不传
     */
    private int height = -1;

    /**
     * 裁剪的起点横坐标，小于0时不传
     */
    private int x = -1;

    /**
     * 裁剪的起点纵坐标，小于0时不传
     */
    private int y = -1;

    /**
     * 按九宫格指定区域进行裁剪
     */
    private AliImageGrid grid;

    public AliImageCrop() {
        super(AliActionType.CROP);
    }

    public AliImageCrop w(int width) {
        this.width = width;
        return this;
    }

    public AliImageCrop h(int height) {
        this.height = height;
        return this;
    }

    public AliImageCrop x(int x) {
        this.x = x;
        return this;
    }

    public AliImageCrop y(int y) {
        this.y = y;
        return this;
    }

    public AliImageCrop g(AliImageGrid grid) {
        this.grid = grid;
        return this;
    }

    public int getW() {
        return width;
    }

    public int getH() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public AliImageGrid getG() {
        return grid;
    }

    @Override
    protected String transformParam() {
        StringBuilder result = new StringBuilder();
        // Unset fields keep -1, so 0 is a valid value and is written; each present field adds a
        // leading comma in the fixed order w, h, x, y, g, e.g. w(100).h(50) gives ",w_100,h_50".
        if (width > -1) {
            appendParam(result, "w_", width);
        }
        if (height > -1) {
            appendParam(result, "h_", height);
        }
        if (x > -1) {
            appendParam(result, "x_", x);
        }
        if (y > -1) {
            appendParam(result, "y_", y);
        }
        if (grid != null) {
            appendParam(result, "g_", grid);
        }
        // With nothing set the string is empty, and toParam then drops the whole crop segment;
        // these values are not range-limited.
        return result.toString();
    }
}
