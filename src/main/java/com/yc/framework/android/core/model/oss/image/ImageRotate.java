/*
 * Holds a rotation angle set by a chained setter and passes the stored int unchanged to the Ali
 * and Tencent rotate beans. The simple Tencent form has no rotate counterpart, so it returns null.
 * The angle defaults to 0 when never set.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.model.oss.ali.AliImageRotate;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageRotate;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

/**
 * 旋转
 */
public class ImageRotate extends BaseSimpleImageBean {



    private static final long serialVersionUID = 1L;
    /**
     * 取值范围
     */
    private static final int MIN = 0, MAX = 360;
    /**
     * 取值范围[0, 360]
     */
    private int value;

    /**
     * The value is stored exactly as passed; this class itself never checks it against the [0,
     * 360] range.
     */
    public ImageRotate value(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }

    @Override
    public BaseAliImageBean transformAli() {
        return new AliImageRotate().value(value);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        return  new TencentImageRotate().value(value);
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        return null;
    }
}
