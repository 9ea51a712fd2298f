/*
 * Sets output quality as either an absolute or a relative value, emitted after the action prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.QualityResizeType;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 质量变换
 */
public class AliImageResizeQuality extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 质量变换-值
     */
    private int value;

    /**
     * 压缩方式
     * <p>
     * 绝对质量：Q
     * <p>
     * 相对质量：q
     */
    private QualityResizeType type;

    /**
     * Upper bound for the quality value; MIN_1 is the lower bound.
     */
    private static final int MAX_QUALITY = 100;

    public AliImageResizeQuality() {
        super(AliActionType.RESIZE_QUALITY);
    }

    public AliImageResizeQuality value(int value) {
        this.value = value;
        return this;
    }

    public AliImageResizeQuality type(QualityResizeType type) {
        this.type = type;
        return this;
    }

    public int getValue() {
        return value;
    }

    public QualityResizeType getType() {
        return type;
    }

    @Override
    protected String transformParam() {
        // Both a type and a positive value are required; otherwise null is returned and the
        // segment is dropped.
        if (type != null && value > 0) {
            StringBuilder result = new StringBuilder();
            // QUALITY maps to "Q_" and every other type to "q_", e.g. QUALITY with 80 gives ",Q_"
            // followed by the limited 80.
            if (type == QualityResizeType.QUALITY) {
                appendParam(result, "Q_", value, MIN_1, MAX_QUALITY, 3);
            } else {
                appendParam(result, "q_", value, MIN_1, MAX_QUALITY, 3);
            }

            return result.toString();
        }
        return null;
    }
}
