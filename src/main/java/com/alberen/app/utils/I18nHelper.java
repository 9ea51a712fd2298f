/*
 * Applies the language chosen in MyApplication.language across native views, Weex pages and H5
 * pages. getLangEnum maps the language code to a LangEnum, and the post methods send that enum's
 * lang or value to the event bus or to H5. postUpdateWeexAndH5event also stores the language
 * through CacheUtil. updateLocalViewResources switches the Resources locale first and then walks
 * the view tree, so LanguageView instances reload their text under the new locale.
 */
package com.alberen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.alberen.app.MyApplication;
import com.alberen.app.bean.JsAction;
import com.alberen.app.bean.LangEnum;
import com.alberen.app.event.AppEvent;
import com.alberen.app.view.LanguageView;
import com.vise.xsnow.common.GsonUtil;
import com.yc.framework.android.core.event.BusUtil;

import java.util.Locale;

public class I18nHelper {

    public static LangEnum getLangEnum() {
        // Starts as ZH, so any code outside the five cases listed below falls back to Chinese; for
        // example "de" returns LangEnum.ZH.
        LangEnum lang = LangEnum.ZH;
        switch (MyApplication.language) {
            case "en":
                lang = LangEnum.EN;
                break;
            case "zh":
                lang = LangEnum.ZH;
                break;
            case "es":
                lang = LangEnum.ES;
                break;
            case "ru":
                lang = LangEnum.RU;
                break;
            case "fr":
                lang = LangEnum.FR;
                break;
            default:
                break;
        }
        return lang;
    }

    public static void postUpdateWeexEvent() {
        // Weex receives the enum's lang field, while H5 receives its value field.
        BusUtil.post(new AppEvent.WeexChangeLangEvent(getLangEnum().lang));
    }

    public static void postUpdateH5Event() {
        I18N data = new I18N(getLangEnum().value);
        // The payload is the JSON form of I18N, a single isEn property carrying LangEnum.value.
        ViewUtil.postMessageToH5(JsAction.CHANGE_LANGUAGE.actionName, GsonUtil.gson().toJson(data));
    }

    public static void postUpdateWeexAndH5event() {
        I18nHelper.postUpdateWeexEvent();
        I18nHelper.postUpdateH5Event();
        BusUtil.post(new AppEvent.UpdateTopBarI18nIcon());
        // Persists the lang code after the events are posted; the code itself comes from
        // MyApplication.language, which is already set before this method runs.
        CacheUtil.updateLanguage(I18nHelper.getLangEnum().lang);
    }

    public static void updateLocalViewResources(final Activity activity) {
        if (null == activity) {
            return;
        }
        // The locale must be switched before the views reload, or reloadLanguage would read
        // strings from the old configuration.
        updateLocaleResources(activity);
        View rootView = activity.findViewById(android.R.id.content);
        updateViewLanguage(rootView);
    }

    public static void updateLocaleResources(Context context) {
        Locale myLocale = new Locale(getLangEnum().lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Locale.setDefault changes the default for the whole process, not only for this context's
        // Resources.
        Locale.setDefault(myLocale);
        res.updateConfiguration(conf, dm);
    }

    public static void updateViewLanguage(View rootView) {
        // A view that is a ViewGroup is only walked into. reloadLanguage runs only on a
        // LanguageView that is not a ViewGroup, because of the else-if.
        if (rootView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) rootView;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = vg.getChildAt(i);
                updateViewLanguage(child);
            }
        } else if (rootView instanceof LanguageView) {
            LanguageView lv = (LanguageView) rootView;
            lv.reloadLanguage();
        }
    }


    public static class I18N {
        /**
         * Gson serialises this public field under the name isEn, which the H5 side reads.
         */
        public String isEn;

        public I18N(String lang) {
            isEn = lang;
        }
    }
}
