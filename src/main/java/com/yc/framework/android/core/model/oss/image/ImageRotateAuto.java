/*
 * Holds a yes/no automatic-rotation switch and converts it per provider. Ali always receives the
 * stored status, including null. Tencent gets a bean only when the switch is on, and the simple
 * Tencent form gets none.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.model.oss.ali.AliImageRotateAuto;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageRotateAuto;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

/**
 * 自动旋转
 */
public class ImageRotateAuto extends BaseSimpleImageBean {



    private static final long serialVersionUID = 1L;
    /**
     * 是否自动旋转，NO YES
     */
    private YesNoStatus value;

    public ImageRotateAuto value(YesNoStatus value) {
        this.value = value;
        return this;
    }

    public YesNoStatus getValue() {
        return value;
    }

    @Override
    public BaseAliImageBean transformAli() {
        return new AliImageRotateAuto().value(value);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        // The Tencent bean carries no value of its own, so the switch is expressed by its
        // presence: YES yields a bean, while NO or an unset (null) value yields null.
        if (value == YesNoStatus.YES)
            return new TencentImageRotateAuto();
        return null;
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        return null;
    }
}
