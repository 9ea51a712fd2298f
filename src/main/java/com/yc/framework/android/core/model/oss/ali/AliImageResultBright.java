/*
 * Adjusts brightness with one signed value emitted as a bare number after the action prefix,
 * without a key.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 亮度变换
 *
 */
public class AliImageResultBright extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    private Integer value;

    private static final int MAX_BRIGHT = 100;
    private static final int MIN_BRIGHT = -100;

    public AliImageResultBright() {
        super(AliActionType.RESULT_BRIGHT);
    }

    public AliImageResultBright value(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    protected String transformParam() {
        // Using Integer lets null mean unset while 0 is still written; any set value is passed to
        // limitNumber between -100 and 100.
        return value == null ? null : "," + NumberUtils.limitNumber(value, MIN_BRIGHT, MAX_BRIGHT, 3);
    }
}
