package com.yc.framework.android.core.model.oss;

import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

/**
 * 图片操作转换接口
 *
 */
public interface ITransformImageBean {

    /**
     * 转换成阿里云图片裁剪
     *
     * @return AliImageBean
     */
    BaseAliImageBean transformAli();

    /**
     * 转换成腾讯云图片裁剪
     *
     * @return TencentImageBean
     */
    BaseTencentImageBean transformTencent();

    /**
     * 转换成腾讯云简单图片裁剪
     *
     * @return TencentSimpleImageBean
     */
    BaseTencentSimpleImageBean transformTencentSimple();
}
