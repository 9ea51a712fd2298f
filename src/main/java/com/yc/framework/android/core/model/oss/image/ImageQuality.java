/*
 * Collects quality settings (resize type, numeric value and a forced-compression flag) through
 * chained setters and copies them into a provider bean on each conversion call. The Tencent and
 * simple Tencent forms receive all three settings. The Ali form receives only the type and the
 * value.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.QualityResizeType;
import com.yc.framework.android.core.model.oss.ali.AliImageResizeQuality;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageQuality;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;
import com.yc.framework.android.core.model.oss.tencent.simple.TencentSimpleImageQuality;

/**
 * 质量转换
 */
public class ImageQuality extends BaseSimpleImageBean {



    private static final long serialVersionUID = 1L;

    /**
     * 取值范围
     */
    private static final int MIN = 0, MAX = 100;
    /**
     * 质量转换类型
     */
    private QualityResizeType type;
    /**
     * 质量值,默认为-1
     */
    private int value = -1;
    /**
     * 是否开启极致压缩
     */
    private YesNoStatus isForce;

    public ImageQuality type(QualityResizeType type) {
        this.type = type;
        return this;
    }

    public ImageQuality value(int value) {
        this.value = value;
        return this;
    }

    /**
     * A null flag is stored as given and reaches both Tencent conversions as null.
     */
    public ImageQuality isForce(YesNoStatus isForce) {
        this.isForce = isForce;
        return this;
    }

    public QualityResizeType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public YesNoStatus getIsForce() {
        return isForce;
    }

    @Override
    public BaseAliImageBean transformAli() {
        // isForce is not carried over here, so setting it affects only the two Tencent
        // conversions.
        return new AliImageResizeQuality().type(type).value(value);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        // The full triple is copied in a fixed order onto a new bean on every call, so later
        // setter calls do not change beans already returned.
        return new TencentImageQuality().type(type).value(value).isForce(isForce);
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        return new TencentSimpleImageQuality().type(type).value(value).isForce(isForce);
    }
}
