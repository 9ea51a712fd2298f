package com.alberen.app.utils;

import android.content.Context;

import com.alberen.app.MyApplication;

import java.util.Locale;

/**
 * Applies MyApplication.language to a context's resources, through I18nHelper.
 */
public class MultiLanguageUtil {

    public static Context attachBaseContext(Context context) {
        setConfiguration(context);
        return context;
    }

    public static void setConfiguration(Context context) {
        I18nHelper.updateLocaleResources(context);
    }

    /**
     * Applies the given locale; with persist set, it is also stored as the user's choice.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persist) {
        MyApplication.language = locale.getLanguage();
        setConfiguration(context);
        if (persist) {
            CacheUtil.updateLanguage(I18nHelper.getLangEnum().lang);
        }
    }
}
