package com.yc.framework.android.core.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FormatUtils {
    private FormatUtils() {
    }

    /**
     * Formatters are cached per pattern and shared. Changing one, such as its rounding mode,
     * affects every later caller using that pattern.
     */
    private static final Map<String, DecimalFormat> FORMAT_MAP = new HashMap<>();

    /**
     * 获取格式化对象
     *
     * @param pattern
     * @return
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        DecimalFormat format = FORMAT_MAP.get(pattern);
        if (format == null) {
            // URLs carry these numbers: a point as the decimal mark whatever the device locale.
            format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            FORMAT_MAP.put(pattern, format);
        }
        return format;
    }
}
