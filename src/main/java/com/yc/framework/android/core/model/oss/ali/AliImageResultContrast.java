/*
 * Adjusts contrast with one signed value emitted as a bare number after the action prefix, without
 * a key.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 对比度变换
 */
public class AliImageResultContrast extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    private Integer value;

    private static final int MAX_CONTRAST = 100;
    private static final int MIN_CONTRAST = -100;

    public AliImageResultContrast() {
        super(AliActionType.RESULT_CONTRAST);
    }

    public AliImageResultContrast value(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // Null means unset and drops the segment, while 0 is still emitted; a set value goes
        // through limitNumber between MIN_CONTRAST and MAX_CONTRAST.
        return value == null ? null : "," + NumberUtils.limitNumber(value, MIN_CONTRAST, MAX_CONTRAST, 3);
    }
}
