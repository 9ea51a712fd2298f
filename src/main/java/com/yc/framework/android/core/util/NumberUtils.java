package com.yc.framework.android.core.util;

import com.yc.framework.android.core.exception.BusinessException;

public class NumberUtils {

    /**
     * Bit 0 marks the lower bound as inclusive and bit 1 marks the upper bound as inclusive. The
     * four modes combine these two bits.
     */
    public static final int NUMBER_MARK = 0b01;

    public static final int NUMBER_EXCLUSIVE_EXCLUSIVE = 0b00;
    public static final int NUMBER_INCLUSIVE_EXCLUSIVE = NUMBER_MARK;
    public static final int NUMBER_EXCLUSIVE_INCLUSIVE = NUMBER_MARK << 1;
    public static final int NUMBER_INCLUSIVE_INCLUSIVE = NUMBER_INCLUSIVE_EXCLUSIVE | NUMBER_EXCLUSIVE_INCLUSIVE;

    private NumberUtils() {
    }

    /**
     * 限制取值范围
     *
     * @param number 需要转的数
     * @param min    最小值
     * @param max    最大值
     * @param mode   mode
     * @return 限制后的数
     */
    public static int limitNumber(int number, int min, int max, int mode) {
        // min equal to max is accepted.
        if (max < min) {
            throw new BusinessException("min too large");
        }
        // With min 0, max 10 and EXCLUSIVE_EXCLUSIVE, an input of 0 gives 1 and 12 gives 9. With
        // INCLUSIVE_INCLUSIVE they give 0 and 10.
        if (number <= min) {
            return ((mode & NUMBER_MARK) == NUMBER_INCLUSIVE_EXCLUSIVE) ? min : min + 1;
        } else if (number >= max) {
            return ((mode >> 1 & NUMBER_MARK) == NUMBER_INCLUSIVE_EXCLUSIVE) ? max : max - 1;
        }
        return number;
    }

    /**
     * 非负整数 （自然数）
     *
     * @param number 原始数字
     * @return {@link NumberUtils#getInteger(int, int)}
     */
    public static int getPositiveInteger(int number) {
        return getInteger(number, 0);
    }

    /**
     * 保证一个数大于或等于下限值
     *
     * @param number  原始数字
     * @param minimum 下限值
     * @return 保证最小值为 minimum
     */
    public static int getInteger(int number, int minimum) {
        return Math.max(number, minimum);
    }
}
