/*
 * Scales the image either by percentage or by a combination of mode, dimensions, enlargement limit
 * and pad colour, all set through chained builder calls. transformParam picks one of the two forms
 * and returns the comma-joined parameters that follow the resize action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.enums.oss.ali.AliResizeType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 将原图缩放到指定大小。
 *
 */
public class AliImageResize extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 缩放的百分比，大于0时忽略其它参数
     */
    private int percentage;

    /**
     * 缩放模式
     */
    private AliResizeType mode;

    /**
     * 缩放目标图宽度，单位为px
     */
    private int width;

    /**
     * 缩放目标图高度，单位为px
     */
    private int height;

    /**
     * 长边尺寸 单位 px
     */
    private int longSide;

    /**
     * 短边尺寸 单位 px
     */
    private int shortSide;

    /**
     * 图片放大限制
     */
    private YesNoStatus limit;

    /**
     * 缩放模式为Pad时的填充色
     */
    private String color;

    /**
     * Upper bound handed to NumberUtils.limitNumber for the percentage, with MIN_1 as the lower
     * bound.
     */
    private static final int MAX_P = 1000;

    public AliImageResize() {
        super(AliActionType.RESIZE);
    }

    @Override
    protected String transformParam() {
        // A positive percentage short-circuits everything else, so p(50).w(200) writes only the p_
        // parameter.
        if (percentage > 0) {
            return "," + "p_" + NumberUtils.limitNumber(percentage, MIN_1, MAX_P, 3);
        } else {
            StringBuilder result = new StringBuilder();
            // Parameters are added in the fixed order m, w, h, l, s, limit, color, each with its
            // own leading comma; zero or negative sizes are skipped.
            if (mode != null) {
                appendParam(result, "m_", mode);
            }
            if (width > 0) {
                // Sizes go through appendParamWithSize, which limits them between MIN_1 and
                // MAX_SIZE.
                appendParamWithSize(result, "w_", width);
            }
            if (height > 0) {
                appendParamWithSize(result, "h_", height);
            }

            if (longSide > 0) {
                appendParamWithSize(result, "l_", longSide);
            }

            if (shortSide > 0) {
                appendParamWithSize(result, "s_", shortSide);
            }

            if (limit != null) {
                appendParam(result, "limit_", limit);
            }

            // The colour is written only when mode is PAD and the string is non-empty, so setting
            // a colour under another mode has no effect.
            if (mode == AliResizeType.PAD && !TextUtils.isEmpty(color)) {
                appendParam(result, "color_", color);
            }

            // If no field qualified, the result is empty and toParam drops the resize segment.
            return result.toString();
        }
    }

    /**
     * 设置缩放的百分比 取值范围：1～1000。
     *
     * @param percentage 百分比
     * @return AliImageResize
     */
    public AliImageResize p(int percentage) {
        this.percentage = percentage;
        return this;
    }

    /**
     * The mode also decides whether color is emitted, since color requires PAD.
     */
    public AliImageResize m(AliResizeType type) {
        this.mode = type;
        return this;
    }

    public AliImageResize w(int width) {
        this.width = width;
        return this;
    }

    public AliImageResize h(int height) {
        this.height = height;
        return this;
    }

    public AliImageResize l(int longSide) {
        this.longSide = longSide;
        return this;
    }

    public AliImageResize s(int shortSide) {
        this.shortSide = shortSide;
        return this;
    }

    public AliImageResize limit(YesNoStatus limit) {
        this.limit = limit;
        return this;
    }

    public AliImageResize color(String color) {
        this.color = color;
        return this;
    }

    public int getP() {
        return percentage;
    }

    public AliResizeType getM() {
        return mode;
    }

    public int getW() {
        return width;
    }

    public int getH() {
        return height;
    }

    public int getL() {
        return longSide;
    }

    public int getS() {
        return shortSide;
    }

    public YesNoStatus getLimit() {
        return limit;
    }

    public String getColor() {
        return color;
    }
}
