/*
 * Starts the app's shared services and settings once per process and keeps a static handle so
 * other code can get a Context without being passed one. onCreate runs the setup in a fixed order:
 * web service, encrypted preferences, HTTP clients, the DLNA library, then the UI language,
 * logging and the crash handler. The static language field it fills is read later by screens such
 * as DeviceControlActivity to build their Locale. A lifecycle callback applies the language
 * configuration again each time an activity resumes.
 */
package com.alberen.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.alberen.app.dlna.DLNALibrary;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;
import com.alberen.app.service.AppEnv;
import com.alberen.app.service.HttpClient;
import com.alberen.app.service.WebService;
import com.alberen.app.utils.AppConstants;
import com.alberen.app.utils.CacheUtil;
import com.alberen.app.utils.MultiLanguageUtil;
import com.alberen.app.utils.MyCrashHandler;
import com.lany.sp.SPHelper;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.system.ForegroundLifecycle;
import com.yc.framework.android.core.system.InitManager;
import com.yc.framework.android.core.system.PathManager;
import com.yc.framework.android.core.util.SPHelperUtils;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static String accessToken;
    public static String language;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup step so that code run during setup can already call
        // getContext().
        instance = this;
        WebService.init();
        // The builder is read back field by field to configure the shared preference store; the
        // same isDebug() value is passed to every later init call.
        SPHelperUtils.Builder builder = initSPHelperBuilder(isDebug());
        SPHelper.getInstance().init(this, builder.getSpaceName(), builder.isDebug());
        SPHelper.getInstance().setEncrypt(builder.isEncrypt(), builder.getPassword());
        HttpClient.init();
        ViseHttp.init(this);
        DLNALibrary.getInstance().init(this);
        // An empty stored choice falls back to the system language code (for example "en"); this
        // must happen before activities build a Locale from it.
        if (TextUtils.isEmpty(CacheUtil.getLanguage())) {
            //说明没用户选择过语言，采用默认首选语言
            language = getResources().getConfiguration().locale.getLanguage();
        } else {
            //采用用户之前选择的语言
            language = CacheUtil.getLanguage();
        }
        MultiLanguageUtil.attachBaseContext(this);
        initHttp(this, isDebug());
        initInMain(this, isDebug());
        initInIO(this, isDebug());
        // Installed after the setup calls, so a crash thrown by any earlier step is not seen by
        // this handler.
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Applies the language setting each time any activity comes back to the front, so
                // a language picked elsewhere shows up on return.
                MultiLanguageUtil.setConfiguration(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        UpnpServiceBiz.newInstance().closeUpnpService(this);
        super.onTerminate();
    }

    /**
     * Protected so a subclass can replace the default HTTP setup; the returned config is not used
     * by onCreate.
     */
    protected HttpGlobalConfig initHttp(Application application, boolean debug) {
        return InitManager.initDefaultHttpConfig(application, debug);
    }

    private void initInMain(Application application, boolean debug) {
        ForegroundLifecycle.init(application);
        BusUtil.init(debug);
    }

    private void initInIO(Application application, boolean debug) {
        PathManager.init(application);
        Utils.init(application);
        LogUtils.getConfig().setConsoleFilter(getLogLevel());
    }

    /**
     * Precondition: onCreate must have run, because instance is null until then and this call
     * would throw.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    protected int getLogLevel() {
        // Debug builds log every level to the console, other builds only errors.
        return isDebug() ? Log.VERBOSE : Log.ERROR;
    }

    /**
     * Preferences live in the named space; encryption is switched on or off by the app constant
     * and uses the given password when on.
     */
    protected SPHelperUtils.Builder initSPHelperBuilder(boolean debug) {
        return SPHelperUtils.builder()
                .setSpaceName("salt_city")
                .setEncrypt(AppConstants.SP.ENCRYPT)
                .setPassword("SP_ENCRYPT_PASSWORD_PLACEHOLDER")
                .setDebug(debug);
    }

    protected boolean isDebug() {
        return AppEnv.isDebug();
    }
}
