/*
 * Holds Gaussian blur settings filled by chained setters and converts them on demand into provider
 * beans. The Ali bean receives the radius as r and the sigma as s, and the Tencent bean receives
 * both under the same names. Either int defaults to 0 when its setter is never called.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.model.oss.ali.AliImageResultBlur;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageBlur;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

/**
 * 高斯模糊
 */
public class ImageBlur extends BaseSimpleImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 模糊半径
     */
    private int radius;
    /**
     * 标准方差
     */
    private int sigma;

    /**
     * Returns this so that radius and sigma can be set in one chained expression.
     */
    public ImageBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ImageBlur sigma(int sigma) {
        this.sigma = sigma;
        return this;
    }


    public int getRadius() {
        return radius;
    }

    public int getSigma() {
        return sigma;
    }

    @Override
    public BaseAliImageBean transformAli() {
        return new AliImageResultBlur().r(radius).s(sigma);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        return new TencentImageBlur().radius(radius).sigma(sigma);
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        // The simple Tencent form has no blur counterpart here, so callers get null and must skip
        // this step for that provider.
        return null;
    }
}
