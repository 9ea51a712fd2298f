/*
 * Base for the operations above: it stores the action type, builds the "/" plus key prefix that
 * toParam puts first, and offers append helpers that each write a comma, a key and a value,
 * optionally range-limited. Subclasses therefore return strings that start with a comma, and a
 * complete segment reads like "/<action>,w_100,h_50".
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.BaseEnum;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;
import com.yc.framework.android.core.model.oss.BaseImageBean;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 阿里云图片处理基类，可将{@link BaseEnum#getKey()}拼接成String格式参数
 *
 */
public abstract class BaseAliImageBean extends BaseImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 操作之间的分隔符
     */
    public static final String SPLIT_GROUP = "/";
    /**
     * 参数之间的分隔符
     */
    protected static final String SPLIT_PARAM = ",";

    /**
     * 尺寸上限
     */
    protected static final int MAX_SIZE = 4096;

    /**
     * Lower bounds for limitNumber: MIN_0 is used for rotation angles, MIN_1 for sizes and most
     * other values.
     */
    protected static final int MIN_0 = 0;
    protected static final int MIN_1 = 1;

    private AliActionType actionType;

    public BaseAliImageBean(AliActionType actionType) {
        this.actionType = actionType;
    }

    public AliActionType getActionType() {
        return actionType;
    }

    @Override
    protected String getParamPrefix() {
        // Because each prefix starts with SPLIT_GROUP, the segments of separate operations can be
        // concatenated directly.
        return SPLIT_GROUP + actionType.getKey();
    }

    /**
     * Every appendParam overload calls this first, which is why each parameter and each subclass
     * result begins with a comma.
     */
    protected void appendSplit(StringBuilder result) {
        append(result, SPLIT_PARAM);
    }

    protected void appendParam(StringBuilder result, String key, int value) {
        appendSplit(result);
        result.append(key);
        result.append(value);
    }

    protected void appendParam(StringBuilder result, String key, String value) {
        appendSplit(result);
        result.append(key);
        result.append(value);
    }

    protected void appendParam(StringBuilder result, String key, BaseEnum value) {
        appendSplit(result);
        result.append(key);
        result.append(value.getKey());
    }

    protected void appendParamWithSize(StringBuilder result, String key, int value) {
        appendParam(result, key, value, MIN_1, MAX_SIZE, 3);
    }

    protected void appendParam(StringBuilder result, String key, int value, int minValue, int maxValue, int maxSize) {
        appendSplit(result);
        result.append(key);
        result.append(NumberUtils.limitNumber(value, minValue, maxValue, maxSize));
    }
}
