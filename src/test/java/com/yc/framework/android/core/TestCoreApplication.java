package com.yc.framework.android.core;

import android.app.Application;

import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;

import org.greenrobot.eventbus.Subscribe;

/**
 * An application built on the framework, as the framework's callers are; it counts the
 * InitedEvents it receives.
 */
public class TestCoreApplication extends CoreApplication {

    public int initedEvents;

    @Override
    protected void initAppInMain(Application application, boolean isDebug) {
        BusUtil.register(this);
    }

    @Subscribe
    public void onInited(Event.InitedEvent event) {
        initedEvents++;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    public void awaitInited() throws InterruptedException {
        while (!isInited()) {
            Thread.sleep(20);
        }
    }
}
