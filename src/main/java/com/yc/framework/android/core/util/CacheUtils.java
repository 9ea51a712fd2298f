package com.yc.framework.android.core.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.yc.framework.android.core.system.Cache;
import com.yc.framework.android.core.system.CacheManager;

import java.lang.reflect.Type;

/**
 * @description 缓存工具类
 */
public class CacheUtils {
    private CacheUtils() {
    }

    /**
     * 读取存储在缓存中的对象
     *
     * @param context
     * @param cacheKey
     * @param type
     * @return
     */
    public static @Nullable
    <T> T getObject(final Context context, final String cacheKey, final Type type) {
        try {
            // Any exception from reading or parsing is logged and turned into null, so null can
            // mean either "absent" or "unreadable".
            return JsonUtils.fromJson(getString(context, cacheKey), type);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    /**
     * 读取存储在缓存中的对象
     *
     * @param context
     * @param cacheKey
     * @param classOfT
     * @param <T>
     * @return
     */
    public static @Nullable
    <T> T getObject(final Context context, final String cacheKey, final Class<T> classOfT) {
        try {
            return JsonUtils.fromJson(getString(context, cacheKey), classOfT);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    /**
     * 读取字符串缓存
     *
     * @param context
     * @param cacheKey
     * @return
     */
    public static @Nullable
    String getString(final Context context, final String cacheKey) {
        return CacheManager.get(context).getAsString(cacheKey);
    }


    /**
     * 读取HTTP SessionId缓存
     *
     * @param context
     * @return
     */
    public static @Nullable
    String getSid(final Context context) {
        // Uses the same SID key that putSid writes.
        return getString(context, Cache.SID);
    }

    /**
     * 保存实体类对象到缓存
     *
     * @param context
     * @param cacheKey 缓存key
     * @param object   实体类
     */
    public static void putObject(final Context context, final String cacheKey, final Object object) {
        // A null object is ignored rather than stored. The previous entry under cacheKey stays, so
        // passing null cannot clear a value.
        if (object != null) {
            putString(context, cacheKey, JsonUtils.toJson(object));
        }
    }

    /**
     * 保存String对象到缓存
     *
     * @param context
     * @param cacheKey 缓存key
     * @param text     文本
     */
    public static void putString(final Context context, final String cacheKey, final String text) {
        // A null text is skipped, and any existing value under cacheKey is kept.
        if (text != null) {
            CacheManager.get(context).put(cacheKey, text);
        }
    }

    /**
     * 保存HTTP SessionId缓存
     *
     * @param context
     * @param sid
     */
    public static void putSid(final Context context, final String sid) {
        // A null sid leaves the previously cached sid in place.
        putString(context, Cache.SID, sid);
    }
}
