/*
 * Switches progressive output on or off by emitting a YesNoStatus key after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 返回渐进图
 */
public class AliImageInterlace extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 渐进图参数
     */
    private YesNoStatus value;

    public AliImageInterlace() {
        super(AliActionType.INTERLACE);
    }

    public AliImageInterlace value(YesNoStatus value) {
        this.value = value;
        return this;
    }

    public YesNoStatus getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // A null value, the default, yields null so toParam produces no segment; otherwise the key
        // follows a single comma.
        return value == null ? null : "," + value.getKey();
    }
}
