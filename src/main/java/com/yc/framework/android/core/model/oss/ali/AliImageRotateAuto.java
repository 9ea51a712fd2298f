/*
 * Turns automatic rotation on or off by emitting a YesNoStatus key after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 自动旋转
 */
public class AliImageRotateAuto extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 是否自动旋转
     */
    private YesNoStatus value;

    public AliImageRotateAuto() {
        super(AliActionType.ROTATE_AUTO);
    }

    public AliImageRotateAuto value(YesNoStatus value) {
        this.value = value;
        return this;
    }

    public YesNoStatus getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // Null, the default, returns null and drops the segment; otherwise a comma and the key are
        // returned.
        return value == null ? null : "," + value.getKey();
    }
}
