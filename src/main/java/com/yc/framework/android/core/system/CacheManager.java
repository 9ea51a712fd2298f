/*
 * Stores strings as UTF-8 files in a CacheManager folder under the app's cache directory, one file
 * per key. Instances are shared per directory path, and put and getAsString synchronize on the
 * instance so a read never overlaps a write. Write failures are dropped without notice.
 */
package com.yc.framework.android.core.system;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okio.Okio;

/**
 * 文件缓存: one file per key in the app's cache folder. A read that fails returns null.
 */
public class CacheManager {

    private static final Map<String, CacheManager> MANAGERS = new HashMap<>();

    private final File directory;

    private CacheManager(File directory) {
        this.directory = directory;
    }

    /**
     * The directory path, not the Context, is the map key, so contexts with the same cache
     * directory get the same instance; the method is synchronized so two callers cannot create two
     * instances.
     */
    public static synchronized CacheManager get(Context context) {
        File directory = new File(context.getCacheDir(), "CacheManager");
        CacheManager manager = MANAGERS.get(directory.getPath());
        if (manager == null) {
            manager = new CacheManager(directory);
            MANAGERS.put(directory.getPath(), manager);
        }
        return manager;
    }

    public synchronized void put(String key, String value) {
        try {
            // The folder is created on the first write; if it is not a directory and cannot be
            // made, the value is skipped.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                return;
            }
            try (okio.BufferedSink sink = Okio.buffer(Okio.sink(fileOf(key)))) {
                sink.writeString(value, StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
            // a value that cannot be written is simply not cached
        }
    }

    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (okio.BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private File fileOf(String key) {
        // A file is named by the decimal hashCode of its key, for example key "a" maps to file
        // "97"; keys with equal hash codes map to the same file.
        return new File(directory, String.valueOf(key.hashCode()));
    }
}
