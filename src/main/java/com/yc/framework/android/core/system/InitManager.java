/*
 * Groups the start-up calls an app makes from its Application: the default HTTP config, the Album
 * picker with a Glide loader plus Durban, Bugly crash reports and the project's ExceptionHandler.
 * Nothing is stored here, so each helper stands alone and the caller picks which to run and in
 * what order.
 */
package com.yc.framework.android.core.system;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.durban.DurbanConfig;
import com.yc.framework.android.core.exception.ExceptionHandler;
import com.yc.framework.android.core.http.config.HttpConfig;
import com.yc.framework.android.core.image.album.GlideAlbumLoader;

/**
 * Description: <code>InitManager</code>
 */
public class InitManager {

    public static HttpGlobalConfig initDefaultHttpConfig(Application application, boolean isDebug) {
        return HttpConfig.createDefaultHttpConfig(application, isDebug);
    }

    public static void initAlbum(Application application) {
        Album.initialize(AlbumConfig.newBuilder(application).setAlbumLoader(new GlideAlbumLoader()).build());
        Durban.initialize(DurbanConfig.newBuilder(application).build());
    }

    public static void initBugly(Application application, String appId, boolean isDebug) {
        // TextUtils.isEmpty is true for both null and "", so Bugly is left uninitialized when no
        // app id is given.
        if (!TextUtils.isEmpty(appId)) {
            CrashReport.initCrashReport(application, appId, isDebug);
        }
    }

    public static void initExceptionHandler(String launcherActivityName) {
        // The launcher name is set before init() so it is already in place when the handler is set
        // up.
        ExceptionHandler.setLauncherActivityName(launcherActivityName);
        ExceptionHandler.getInstance().init();
    }

}
