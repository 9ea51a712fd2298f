package com.vise.xsnow.common;

import com.google.gson.Gson;

/**
 * Stand-in for XSnow's GsonUtil (XSnow is not served by any registry): one shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
