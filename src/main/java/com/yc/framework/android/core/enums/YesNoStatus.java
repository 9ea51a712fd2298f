/*
 * A yes/no flag whose keys are the integers 0 for NO and 1 for YES, with Chinese labels as values.
 */
package com.yc.framework.android.core.enums;

/**
 * 是否: the 0/1 flag that image and map URLs carry
 */
public enum YesNoStatus implements BaseEnum<Integer> {
    NO(0, "否"),
    YES(1, "是");

    private final Integer key;
    private final String value;

    YesNoStatus(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Integer getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
