/*
 * Builds the quality-change parameter from a value, a QualityResizeType and a force flag, all set
 * through chainable setters. toParam returns transformParam's string directly. That string is "/"
 * plus a short key chosen by typeToKey, then "/" plus the value, with an optional "!" suffix.
 */
package com.yc.framework.android.core.model.oss.tencent.simple;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.QualityResizeType;
import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾讯云数据万象, 基础图像处理 - 质量变换
 */
public class TencentSimpleImageQuality extends BaseTencentSimpleImageBean {

    private static final int MIN = 0;
    private static final int MAX = 100;

    private static final long serialVersionUID = 1L;

    public TencentSimpleImageQuality() {
        super(TencentSimpleActionType.QUALITY);
    }

    /**
     * 质量
     */
    private int value;
    public TencentSimpleImageQuality value(int value) {
        this.value = value;
        return this;
    }

    /**
     * 质量变换类型
     */
    private QualityResizeType type;
    public TencentSimpleImageQuality type(QualityResizeType type) {
        this.type = type;
        return this;
    }

    /**
     * 强制质量
     */
    private YesNoStatus isForce;
    public TencentSimpleImageQuality isForce(YesNoStatus isForce) {
        this.isForce = isForce;
        return this;
    }

    public int getValue() {
        return value;
    }

    public QualityResizeType getType() {
        return type;
    }

    public YesNoStatus getIsForce() {
        return isForce;
    }

    @Override
    public String toParam() {
        return transformParam();
    }

    @Override
    protected String transformParam() {
        // A missing type or a negative value yields null, so no quality segment is produced. Zero
        // is still accepted.
        if (type == null || value < 0) return null;
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("/").append(NumberUtils.limitNumber(value, MIN, MAX, 3));
        // The "!" force marker is added only for plain QUALITY. For example, QUALITY_RELATIVE with
        // isForce YES still gives "/rq/" and the value, with no "!".
        if (type == QualityResizeType.QUALITY && isForce == YesNoStatus.YES) {
            stringBuffer.append("!");
        }
        return "/" + typeToKey(type) + stringBuffer.toString();
    }

    /**
     * QUALITY and any unlisted type both fall through to "q".
     */
    private String typeToKey(QualityResizeType type) {
        switch (type) {
            case QUALITY_RELATIVE:
                return "rq";
            case QUALITY_LOWEST:
                return "lq";
            case QUALITY:
            default:
                return "q";
        }
    }
}
