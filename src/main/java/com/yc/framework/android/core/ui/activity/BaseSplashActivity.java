/*
 * Splash screen base that records when data setup began and, once loading starts, fires the
 * subclass's initedEvent a single time, provided the application reports it is initialised.
 */
package com.yc.framework.android.core.ui.activity;

import android.os.Bundle;

import com.yc.framework.android.core.CoreApplication;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * 启动页
 */
public abstract class BaseSplashActivity<VM extends BaseViewModel> extends UiActivity<VM> {

    /**
     * Set from the wall clock in initData; not read in this class.
     */
    protected long mStartTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        initedSuccess();
    }

    protected boolean isStartInitedEvent;

    /**
     * Can be called more than once. The flag makes initedEvent run at most once. A call made
     * before the application reports inited does nothing and leaves the flag false for a later
     * call.
     */
    protected synchronized void initedSuccess() {
        if (!isStartInitedEvent && CoreApplication.getApplication().isInited()) {
            isStartInitedEvent = true;
            initedEvent();
        }
    }

    protected abstract void initedEvent();
}
