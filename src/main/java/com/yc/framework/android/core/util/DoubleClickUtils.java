/*
 * Rejects clicks that come within an interval of the last accepted click, using one static
 * timestamp shared by every caller.
 */
package com.yc.framework.android.core.util;

/**
 * @description 处理一些控件双击事件
 */
public class DoubleClickUtils {
    private DoubleClickUtils() {}

    private static long CLICK_TIME = 0;
    /**
     * 默认停留时间间隔
     */
    private static final int CLICK_INTERVAL_TIME = 300;

    public static boolean isValidClick() {
        return isValidClick(CLICK_INTERVAL_TIME);
    }

    public static boolean isValidClick(int intervalTime) {
        final long currentTime = System.currentTimeMillis();
        // Rejected clicks leave the timestamp alone. After a click is accepted at 1000, a click at
        // 1200 fails and one at 1301 passes.
        final boolean isValid = (currentTime - CLICK_TIME) > intervalTime;
        if (isValid) {
            CLICK_TIME = currentTime;
        }
        return isValid;
    }
}
