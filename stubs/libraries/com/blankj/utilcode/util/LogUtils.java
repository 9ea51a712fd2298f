package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * logs to logcat at or above the console filter.
 */
public final class LogUtils {

    /**
     * The tag is fixed in this stub, unlike utilcode, which by default tags each line with the
     * file name of the calling class.
     */
    private static final String TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int level, Object... contents) {
        if (level < CONFIG.consoleFilter) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            if (content instanceof Throwable) {
                text.append(Log.getStackTraceString((Throwable) content));
            } else if (content instanceof Object[]) {
                text.append(Arrays.toString((Object[]) content));
            } else {
                text.append(content);
            }
        }
        Log.println(level, TAG, text.toString());
    }

    public static final class Config {
        private int consoleFilter = Log.VERBOSE;

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }
    }
}
