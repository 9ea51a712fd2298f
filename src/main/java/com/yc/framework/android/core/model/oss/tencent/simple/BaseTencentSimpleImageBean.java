/*
 * Base for Tencent basic image-processing beans. Each subclass fixes one TencentSimpleActionType
 * in its constructor, and getParamPrefix turns it into "/" plus that type's key.
 */
package com.yc.framework.android.core.model.oss.tencent.simple;

import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleActionType;
import com.yc.framework.android.core.model.oss.tencent.AbstractTencentImageBean;

public abstract class BaseTencentSimpleImageBean extends AbstractTencentImageBean {
    private static final long serialVersionUID = 1L;

    private TencentSimpleActionType actionType;

    public BaseTencentSimpleImageBean(TencentSimpleActionType actionType) {
        this.actionType = actionType;
    }

    public TencentSimpleActionType getActionType() {
        return actionType;
    }

    @Override
    protected String getParamPrefix() {
        // actionType is not null-checked here, but every subclass shown passes a constant.
        return "/" + actionType.getKey();
    }
}
