/*
 * Rotates the image by an angle emitted as a bare number after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 旋转
 */
public class AliImageRotate extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 旋转角度
     */
    private int value = -1;

    private static final int MAX_ANGLE = 360;

    public AliImageRotate() {
        super(AliActionType.ROTATE);
    }

    public AliImageRotate value(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // The -1 default marks the angle as unset so that 0 is still written; any value of 0 or
        // more goes through limitNumber between MIN_0 and MAX_ANGLE.
        return value >= 0 ? "," + NumberUtils.limitNumber(value, MIN_0, MAX_ANGLE, 3) : null;
    }
}
