package com.blankj.utilcode.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * closing streams and ignoring failures.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // closing is best effort
                }
            }
        }
    }
}
