/*
 * Holds one shared Gson instance, created on first use under a class lock, and routes every
 * conversion through it.
 */
package com.alberen.app.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static Gson GSON;


    public static Gson getInstance() {
        if (GSON == null) {
            synchronized (JsonUtil.class) {
                if (GSON == null) {
                    GSON = new Gson();
                }
            }
        }
        return GSON;
    }


    public static String toJson(Object src) {
        return getInstance().toJson(src);
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getInstance().fromJson(json, classOfT);
    }

    /**
     * Accepts a Type, so generic targets such as a List of beans can be parsed.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return getInstance().fromJson(json, typeOfT);
    }

}
