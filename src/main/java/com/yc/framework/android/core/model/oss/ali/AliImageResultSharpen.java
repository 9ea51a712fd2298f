/*
 * Sharpens the image with one value emitted as a bare number after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 锐化
 */
public class AliImageResultSharpen extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    private int value;

    private static final int MAX_SHARPEN = 399;
    private static final int MIN_SHARPEN = 50;

    public AliImageResultSharpen() {
        super(AliActionType.RESULT_SHARPEN);
    }

    public AliImageResultSharpen value(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // The default 0 and negative values drop the segment; a positive value is passed to
        // limitNumber between 50 and 399.
        return value > 0 ? "," + NumberUtils.limitNumber(value, MIN_SHARPEN, MAX_SHARPEN, 3) : null;
    }
}
