/*
 * Installs a process-wide handler for uncaught exceptions. For a LogonFailureException it first
 * clears the stored user and session id and shows the message. It then logs every throwable and
 * relaunches the app when a launcher activity name has been set. Finally it passes the throwable
 * to the previously installed default handler, or calls CloseUtils.close when there was none. init
 * must be called for any of this to take effect.
 */
package com.yc.framework.android.core.exception;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.yc.framework.android.core.CoreApplication;
import com.yc.framework.android.core.util.ActivityUtils;
import com.yc.framework.android.core.util.CloseUtils;
import com.yc.framework.android.core.util.LoggerUtils;
import com.yc.framework.android.core.util.SPHelperUtils;

/**
 * 全局异常管理
 * <strong>登录模块请传入LAUNCHER_ACTIVITY</strong>
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static ExceptionHandler INSTANCE;
    /**
     * 启动Activity的名称
     */
    private static String LAUNCHER_ACTIVITY_NAME;

    public static void setLauncherActivityName(String launcherActivityName) {
        LAUNCHER_ACTIVITY_NAME = launcherActivityName;
    }

    /**
     * Default handler that was in place before init; it is kept so that crashes still reach it.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    private ExceptionHandler() {

    }

    public static ExceptionHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (ExceptionHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExceptionHandler();
                }
            }
        }
        return INSTANCE;
    }

    public void init() {
        // The previous default must be read before it is replaced, or it would be lost and the
        // chain would end here.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only logon failures clear stored credentials and show a toast; every other throwable
        // goes straight to logging.
        if (e instanceof LogonFailureException) {
            clearUserInfo();
            ToastUtils.showShort(e.getMessage());
        }
        LoggerUtils.e(e);

        // Restart is attempted before the throwable is handed on, since the delegated handler may
        // never return.
        restart();

        if (mDefaultUncaughtExceptionHandler != null) {
            mDefaultUncaughtExceptionHandler.uncaughtException(t, e);
        } else {
            CloseUtils.close();
        }
    }

    /**
     * Protected so a subclass can change what is cleared; here the user and the sid are both
     * written as null.
     */
    protected void clearUserInfo() {
        SPHelperUtils.putUser(null);
        SPHelperUtils.putSid(null);
    }

    /**
     * 重启项目
     * <strong>登录模块请设置LAUNCHER_ACTIVITY</strong>
     * <ul>
     * <strong>如果为空,请在退出异常时关闭所有的界面.</strong>
     * </ul>
     */
    protected void restart() {
        // Does nothing when the name is null or empty, so without it the app is not relaunched.
        if (!TextUtils.isEmpty(LAUNCHER_ACTIVITY_NAME)) {
            ActivityUtils.restart(CoreApplication.getApplication(),LAUNCHER_ACTIVITY_NAME);
        }
    }

}
