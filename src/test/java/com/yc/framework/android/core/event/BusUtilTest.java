/*
 * Checks two event buses. BusUtil delivers posted events to a registered subscriber, from the main
 * thread and from a worker thread, until the subscriber unregisters. RxBusUtil keeps delivering an
 * event to its other subscribers when one of them unregisters while that event is being delivered.
 */
package com.yc.framework.android.core.event;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusUtilTest {

    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void postedEventReachesARegisteredSubscriberOnlyUntilItUnregisters() throws Exception {
        Subscriber subscriber = new Subscriber();
        BusUtil.register(subscriber);
        // The second registration of the same subscriber must not add a second delivery, because
        // the test expects exactly two events.
        BusUtil.register(subscriber);
        BusUtil.post("main");
        Thread worker = new Thread(() -> BusUtil.post("worker"));
        worker.start();
        worker.join();
        // An event posted from the worker thread to a MAIN-mode subscriber is queued on the main
        // looper, so the looper has to run before it is received.
        ShadowLooper.idleMainLooper();
        BusUtil.unregister(subscriber);
        BusUtil.post("after");
        ShadowLooper.idleMainLooper();
        assertEquals(2, subscriber.received.size());
        assertEquals("main", subscriber.received.get(0));
        assertEquals("worker", subscriber.received.get(1));
    }

    @Test
    public void anRxSubscriberMayUnregisterWhileAnEventIsDelivered() {
        RxBusUtil bus = RxBusUtil.getInstance();
        List<Integer> received = new ArrayList<>();
        io.reactivex.Observable<Integer> first = bus.register(Integer.class);
        // The first subscriber removes itself during delivery of 7. The second subscriber must
        // still receive that same event.
        first.subscribe(event -> bus.unregister(Integer.class, first));
        bus.register(Integer.class).subscribe(received::add);
        bus.post(7);
        assertEquals(java.util.Collections.singletonList(7), received);
    }
}
