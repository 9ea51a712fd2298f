package com.yc.framework.android.core.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 事件总线: a static facade over greenrobot's default EventBus. Subscribers mark their methods
 * with {@code @Subscribe}; events posted from any thread reach {@code ThreadMode.MAIN} subscribers
 * on the main thread.
 */
public class BusUtil {

    /**
     * Installs the default bus with the debug switches; once a default bus exists it is kept.
     */
    public static synchronized void init(boolean debug) {
        try {
            EventBus.builder()
                    .logNoSubscriberMessages(debug)
                    .sendNoSubscriberEvent(debug)
                    .installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // the default bus was made earlier in this process
        }
    }

    /**
     * A subscriber that is already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
