/*
 * Resolves the app's cache, external storage, DCIM and private directories once in init and keeps
 * them as absolute path strings in static fields. The getters only return the stored fields, so
 * each one returns null until init has run.
 */
package com.yc.framework.android.core.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Description: <code>PathManager</code> app路径管理类，需要在Application#onCreate()中调用初始化方法
 */
public class PathManager {

    private static String CACHE_DIR;//缓存文件
    private static String STORAGE_DIR;//存储文件
    private static String STORAGE_DIR_DCIM;//相机文件
    private static String APP_CACHE;//app缓存目录
    private static String APP_DATABASE;//app数据库目录
    private static String APP_GEOLOCATION_DATABASE;//app位置信息存储目录

    // 文件夹名
    private static final String FILE_NAME_APP_CACHE = "app_cache";
    private static final String FILE_NAME_APP_DATABASE = "app_database";
    private static final String FILE_NAME_APP_GEOLOCATION_DATABASE = "app_geolocation_database";

    /**
     * 必须调用
     *
     * @param context application上下文对象
     */
    public static void init(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache dir is used instead. The fallback tests the field rather than cacheDir, so a
        // repeat init keeps an earlier external path if the external dir has since gone.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            CACHE_DIR = cacheDir.getAbsolutePath();
        }
        if (CACHE_DIR == null) {
            CACHE_DIR = context.getCacheDir().getAbsolutePath();
        }
        // These are shared public paths on external storage, not directories owned by this app.
        STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
        STORAGE_DIR_DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        // Context.getDir creates the directory if needed and adds an app_ prefix, so app_cache
        // becomes a folder named app_app_cache inside the app's data directory.
        APP_CACHE = context.getDir(FILE_NAME_APP_CACHE, Context.MODE_PRIVATE).getAbsolutePath();
        APP_DATABASE = context.getDir(FILE_NAME_APP_DATABASE, Context.MODE_PRIVATE).getAbsolutePath();
        APP_GEOLOCATION_DATABASE = context.getDir(FILE_NAME_APP_GEOLOCATION_DATABASE, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * 获取缓存目录，无法获取外部缓存目录时使用机身内存
     */
    public static String getCacheDir() {
        return CACHE_DIR;
    }

    /**
     * 获取存储目录
     */
    public static String getStorageDir() {
        return STORAGE_DIR;
    }

    /**
     * 获取DCIM目录
     */
    public static String getStorageDirOfDCIM() {
        return STORAGE_DIR_DCIM;
    }

    /**
     * 获取缓存文件
     */
    public static String getPathOfCache() {
        return APP_CACHE;
    }

    /**
     * 获取数据库文件
     */
    public static String getPageOfDatabase() {
        return APP_DATABASE;
    }

    /**
     * 获取位置信息文件
     */
    public static String getPathOfGeolocationDatabase() {
        return APP_GEOLOCATION_DATABASE;
    }
}
