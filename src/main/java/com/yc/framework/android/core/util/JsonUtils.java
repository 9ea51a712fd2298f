/*
 * Wraps one shared Gson instance for JSON conversion and for turning objects into maps. getGson
 * creates that instance lazily with the DateUtils date format, unless setGson has installed
 * another. Each converter catches any exception and returns null instead of throwing. object2Map
 * round-trips an object through toJson and fromJson, while object2MapByReflect reads public fields
 * directly.
 */
package com.yc.framework.android.core.util;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {

    /**
     * volatile, so the double-checked creation in getGson publishes a fully built instance to
     * other threads.
     */
    private static volatile Gson GSON;

    /**
     * Replaces the shared instance; every later call uses it, even after the lazy default was
     * created.
     */
    public static void setGson(Gson mGson) {
        JsonUtils.GSON = mGson;
    }

    public static Gson getGson() {
        if (GSON == null) {
            synchronized (JsonUtils.class) {
                if (GSON == null) {
                    GSON = new GsonBuilder().setDateFormat(DateUtils.FORMAT_YYYYMMDD_HHMMSS).create();
                }
            }
        }
        return GSON;
    }

    public static String toJson(Object src) {
        try {
            return getGson().toJson(src);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return getGson().fromJson(json, typeOfT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With Gson's default handling, JSON numbers come back as Double and nested objects as maps.
     */
    public static Map<String, Object> fromJson(String json) {
        Type typeOfMap = new TypeToken<Map<String, Object>>() {
        }.getType();
        return fromJson(json, typeOfMap);
    }

    public static Map<String, Object> object2Map(Object object) {
        if (object == null) {
            return Maps.newHashMap();
        }
        // Can still return null when either conversion fails; only a null argument yields the
        // empty map.
        return fromJson(toJson(object));
    }

    public static Map<String, Object> object2MapByReflect(Object object) {
        try {
            // getFields lists only public fields, inherited ones included. A null object throws
            // here, is logged, and ends in an empty map.
            Field[] fields = object.getClass().getFields();
            Map<String, Object> map = Maps.newHashMap();
            for (Field field : fields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(object));
            }
            return map;
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
        return Maps.newHashMap();
    }
}
