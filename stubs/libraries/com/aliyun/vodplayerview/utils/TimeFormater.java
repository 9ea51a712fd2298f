package com.aliyun.vodplayerview.utils;

import java.util.Locale;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * a play position as m:ss text, or h:mm:ss from an hour on.
 */
public class TimeFormater {

    public static String formatMs(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
