package com.yc.framework.android.core.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线: a static facade over a greenrobot EventBus. Subscribers mark their methods with
 * {@code @Subscribe}; events posted from any thread reach {@code ThreadMode.MAIN} subscribers on
 * the main thread.
 */
public class BusUtil {

    private static volatile EventBus bus = EventBus.getDefault();

    /**
     * Makes the bus for this run of the application, with the debug switches.
     */
    public static void init(boolean debug) {
        bus = EventBus.builder()
                .logNoSubscriberMessages(debug)
                .sendNoSubscriberEvent(debug)
                .build();
    }

    /**
     * A subscriber that is already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public static void post(Object event) {
        bus.post(event);
    }
}
