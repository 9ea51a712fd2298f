/*
 * Applies a blur described by a radius and an optional sigma, both limited between MIN_1 and
 * MAX_BLUR.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 高斯模糊
 */
public class AliImageResultBlur extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 模糊半径
     * <p>
     * 取值范围：1～50。
     */
    private int radius;

    /**
     * 正态分布的标准差，仅在设置了模糊半径时生效
     * <p>
     * 取值范围：1～50。
     */
    private int sigma;

    private static final int MAX_BLUR = 50;

    public AliImageResultBlur() {
        super(AliActionType.RESULT_BLUR);
    }

    public AliImageResultBlur r(int radius) {
        this.radius = radius;
        return this;
    }

    public AliImageResultBlur s(int sigma) {
        this.sigma = sigma;
        return this;
    }

    public int getR() {
        return radius;
    }

    public int getS() {
        return sigma;
    }

    @Override
    protected String transformParam() {
        StringBuilder result = new StringBuilder();
        // A radius below 1, including the default 0, writes nothing.
        if (radius >= 1) {
            appendParam(result, "r_", radius, MIN_1, MAX_BLUR, 3);
        }
        // Sigma is written only after a radius was, so s(10) alone gives an empty string and
        // toParam drops the segment, while r(5).s(10) writes r_ then s_.
        if (result.length() > 0 && sigma >= 1) {
            appendParam(result, "s_", sigma, MIN_1, MAX_BLUR, 3);
        }
        return result.toString();
    }
}
