package com.vise.utils.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for viseutils' IOUtil (not served by any registry): closeQuietly only.
 */
public class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is given up either way
        }
    }
}
