/*
 * Abstract base application that runs startup in two phases. onCreate stores the instance in a
 * static field and calls initApp, which first does the main-thread setup (foreground tracking,
 * leak detection, event bus, Fragmentation) and the subclass main-thread hook on the calling
 * thread. It then moves the remaining work onto the RxJava io scheduler: work directory,
 * utilities, log filter, the preference store and its encryption, the HTTP client and its global
 * config, and finally the subclass IO hook. Only after all of these return is isInited set, and
 * the InitedEvent is posted only in the process whose name equals the package name. Subclasses
 * must supply isDebug and may override the protected hooks.
 */
package com.yc.framework.android.core;

import android.app.Application;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lany.sp.SPHelper;
import com.squareup.leakcanary.LeakCanary;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.exception.BusinessException;
import com.yc.framework.android.core.system.ErrorCode;
import com.yc.framework.android.core.system.ForegroundLifecycle;
import com.yc.framework.android.core.system.InitManager;
import com.yc.framework.android.core.system.PathManager;
import com.yc.framework.android.core.util.ActivityUtils;
import com.yc.framework.android.core.util.LoggerUtils;
import com.yc.framework.android.core.util.SPHelperUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * 描述：应用入口
 */
public abstract class CoreApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getApplication returns null if called before the application object has
     * been created.
     */
    private static CoreApplication APPLICATION;

    //初始化是否完成
    private volatile boolean isInited;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initApp so that any hook or helper calling getApplication during startup
        // already gets this instance.
        APPLICATION = this;
        //初始化应用
        initApp(this, isDebug());
    }

    public static CoreApplication getApplication() {
        return APPLICATION;
    }

    /**
     * Returns false until the IO-thread phase of initApp has finished; the field is volatile
     * because it is written on an io thread and read from others.
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * 低内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }

    /**
     * 初始化应用
     *
     * @param application
     * @param isDebug     是否debug模式
     */
    protected void initApp(Application application, boolean isDebug) {
        // 那些必须在主线程中完成的初始化放在此方法中
        initInMain(application, isDebug);
        // 子类在主线程中的初始化
        initAppInMain(application, isDebug);

        // The single emitted value is ignored; just(1) serves only to run the block once on the io
        // scheduler, so initApp returns before any of it runs and isInited is still false right
        // after onCreate.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    // 那些必须要在子线程中初始化的, 放在此方法中
                    initInIO(application, isDebug);

                    // 初始化ViseHttp
                    ViseHttp.init(application);
                    // ViseHttp全局设置
                    initHttp(application, isDebug);

                    // 子类在子线程中的初始化
                    initAppInIO(application, isDebug);

                    // Set only after initAppInIO returns, so observers of isInited or InitedEvent
                    // can rely on subclass IO setup being done.
                    isInited = true;

                    // 仅在主进程中发送应用初始化完毕事件
                    String currentProcessName = ActivityUtils.getProcessName(this, android.os.Process.myPid());
                    // Secondary processes have a process name different from the package name, so
                    // they finish initialisation without posting the event.
                    if (TextUtils.equals(getPackageName(), currentProcessName)) {
                        BusUtil.post(new Event.InitedEvent());
                    }
                }, e -> {
                    // Any failure in the IO steps is rethrown as BusinessException with code
                    // SYSTEM; isInited is then never set.
                    throw new BusinessException(ErrorCode.SYSTEM, "初始化失败");
                });

    }

    /**
     * 那些必须在主线程中完成的初始化放在此方法中
     */
    private void initInMain(Application application, boolean isDebug) {
        // App前后台监听
        ForegroundLifecycle.init(application);
        // 设置内存检测器
        LeakCanary.install(application);
        // 消息事件总线
        BusUtil.init(isDebug);

        // Fragmentation初始化
        Fragmentation.builder()
                .debug(isDebug)
                .stackViewMode(getStackViewMode())
                .handleException(LoggerUtils::e)
                .install();
    }

    /**
     * 那些必须要在子线程中初始化的, 放在此方法中
     */
    private void initInIO(Application application, boolean isDebug) {
        // 初始化App工作目录
        PathManager.init(application);
        // 初始化工具类
        Utils.init(application);

        //日志输出工具
        LogUtils.getConfig().setConsoleFilter(getLogLevel());

        // The builder comes from the overridable initSPHelperBuilder; init must run before
        // setEncrypt, which reuses the same builder's flag and password.
        SPHelperUtils.Builder builder = initSPHelperBuilder(isDebug);
        // SPHelper初始化
        SPHelper.getInstance().init(application, builder.getSpaceName(), builder.isDebug());
        // SPHelper加密设置
        SPHelper.getInstance().setEncrypt(builder.isEncrypt(), builder.getPassword());
    }

    /**
     * SPHelper加密工具初始化
     */
    protected SPHelperUtils.Builder initSPHelperBuilder(boolean isDebug) {
        // Default builder carries only the debug flag; subclasses override this to supply a space
        // name or enable encryption.
        return SPHelperUtils.builder().setDebug(isDebug);
    }

    /**
     * ViseHttp全局设置，子类可覆盖
     */
    protected HttpGlobalConfig initHttp(Application application, boolean isDebug) {
        // initApp ignores the returned config and calls this only after ViseHttp.init, so
        // overrides can assume the client is already initialised.
        return InitManager.initDefaultHttpConfig(application, isDebug);
    }

    /**
     * 日志输出级别
     * debug模式为 Log.VERBOSE，否则为 Log.ERROR
     */
    protected int getLogLevel() {
        // Feeds LogUtils' console filter: with isDebug true, VERBOSE lets every level through;
        // otherwise only ERROR output reaches the console.
        return isDebug() ? Log.VERBOSE : Log.ERROR;
    }

    /**
     * 指定Fragmentation的堆栈视图模式
     */
    protected int getStackViewMode() {
        // Passed straight to Fragmentation's stackViewMode during initInMain; overriding changes
        // it only for the main-thread setup run at startup.
        return 0;
    }

    /**
     * 子类在子线程中的初始化
     */
    protected void initAppInIO(Application application, boolean isDebug) {

    }

    /**
     * 子类在主线程中的初始化
     */
    protected void initAppInMain(Application application, boolean isDebug) {

    }

    /**
     * 是否debug模式
     */
    protected abstract boolean isDebug();
}
