/*
 * Holds a sharpen strength set by a chained setter and converts it per provider. Tencent receives
 * the value as stored. Ali receives it shifted by a fixed offset, and the simple Tencent form has
 * no counterpart, so it returns null.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.model.oss.ali.AliImageResultSharpen;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageSharpen;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

/**
 * 锐化
 */
public class ImageSharpen extends BaseSimpleImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 锐化值
     */
    private int value;

    public ImageSharpen value(int value) {
        this.value = value;
        return this;
    }


    public int getValue() {
        return value;
    }

    @Override
    public BaseAliImageBean transformAli() {
        // 阿里侧的值为锐化值加上50
        return new AliImageResultSharpen().value(value + 50);
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        // Here the stored value is sent without the Ali offset, so the same bean produces
        // different numbers per provider.
        return new TencentImageSharpen().value(value);
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        return null;
    }
}
