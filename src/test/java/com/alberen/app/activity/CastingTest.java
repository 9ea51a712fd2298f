/*
 * Drives the casting screens against StandInTv, a UPnP renderer on loopback. The search screen
 * lists the TV and drops it when it stops. Connect leads to the control screen, which makes the TV
 * play the URL. Its controls change the TV's volume, position and pause state, and the play icon
 * follows the TV's state even when the TV pauses itself. The tests also check that closed screens
 * leave no registry listener and no position-polling thread behind.
 */
package com.alberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alberen.app.R;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;
import com.alberen.stubs.StandInTv;

import org.jupnp.support.model.TransportState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CastingTest {

    /**
     * Sent as the url extra and later compared with the URI the TV was told to play.
     */
    private static final String URL = "http://127.0.0.1/lesson/fd.mp4";

    /**
     * Sleeps and idles the main looper in turns so callbacks from UPnP threads reach the views. It
     * gives up after 15 s and returns the final check, so assertTrue reports a timeout as a
     * failure.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    private static ActivityController<ScreenDeviceActivity> search() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenDeviceActivity.class).putExtra("url", URL);
        return Robolectric.buildActivity(ScreenDeviceActivity.class, intent).setup();
    }

    /**
     * Counts the listeners on the shared UPnP registry; taken before the screen opens, it shows
     * whether destroy removed the listener the screen added.
     */
    private static int registryListeners() {
        return UpnpServiceBiz.newInstance().getControlPoint().getRegistry().getListeners().size();
    }

    /**
     * Counts live threads with the poller's name; the control screen's position poller is
     * recognised only by that thread name.
     */
    private static long positionPollers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> "RealtimeUpdatePositionInfo".equals(t.getName())).count();
    }

    @Test
    public void searchListsTheTvAndDropsItWhenItStops() throws Exception {
        StandInTv tv = new StandInTv("Living room TV", 19101, 19100);
        int listeners = registryListeners();
        try {
            ActivityController<ScreenDeviceActivity> controller = search();
            ScreenDeviceActivity screen = controller.get();
            ListView list = screen.findViewById(R.id.rv_device);
            // The list fills as UPnP discovery finds the TV, so the test waits; once a device is
            // listed, the searching view is gone.
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
            assertEquals("Living room TV", list.getAdapter().getItem(0).toString());
            assertEquals(View.GONE, screen.findViewById(R.id.rl_searching).getVisibility());
            // Stopping the TV removes it from the list, and the empty list shows the no-device
            // view.
            tv.stop();
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 0));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_device).getVisibility());
            // Closed, the screen no longer listens to the UPnP registry.
            controller.pause().stop().destroy();
            assertEquals(listeners, registryListeners());
        } finally {
            // Stopped again in finally, so the TV is shut down even when an assertion fails first.
            tv.stop();
        }
    }

    @Test
    public void connectPlaysTheUrlOnTheTvAndTheControlsDriveIt() throws Exception {
        StandInTv tv = new StandInTv("Bedroom TV", 19102, 19100);
        try {
            ScreenDeviceActivity screen = search().get();
            ListView list = screen.findViewById(R.id.rv_device);
            // The last row is checked rather than the first, so a device still listed from
            // elsewhere does not satisfy the wait.
            assertTrue(waitFor(() -> list.getAdapter().getCount() > 0 && "Bedroom TV".equals(list.getAdapter().getItem(list.getAdapter().getCount() - 1).toString())));
            // getView builds the row directly from the adapter, so its connect button can be
            // clicked without a layout pass.
            View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            row.findViewById(R.id.btn_connect).performClick();
            // Robolectric records started activities instead of starting them, so the recorded
            // Intent is taken and built into the control screen by hand, carrying the same url.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(URL, next.getStringExtra("url"));
            // Counted before the control screen exists, so exactly one more poller is expected
            // while it is open.
            long pollers = positionPollers();
            ActivityController<DeviceControlActivity> controller = Robolectric.buildActivity(DeviceControlActivity.class, next).setup();
            DeviceControlActivity control = controller.get();
            TextView title = control.findViewById(R.id.tvTitle);
            assertTrue(waitFor(() -> "Bedroom TV".equals(title.getText().toString())));
            assertTrue(waitFor(() -> tv.getState() == TransportState.PLAYING));
            assertEquals(URL, tv.getUri());
            ImageView play = control.findViewById(R.id.iv_play);
            // While the TV plays, the play view shows the pause drawable.
            assertTrue(waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.tv_pause));
            Thread.sleep(600);

            // controlDevice is called with the pressed view itself; volume up must bring the TV to
            // 31, and seek must move its position to at least 10 s.
            control.controlDevice(control.findViewById(R.id.iv_voice_up));
            assertTrue(waitFor(() -> tv.getVolume() == 31));
            control.controlDevice(control.findViewById(R.id.iv_seek));
            assertTrue(waitFor(() -> tv.getPositionSeconds() >= 10));
            // The same play view toggles: pressed while playing it pauses the TV, and the drawable
            // switches to play.
            control.controlDevice(play);
            assertTrue(waitFor(() -> tv.getState() == TransportState.PAUSED_PLAYBACK));
            assertTrue(waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.tv_play));

            control.controlDevice(play);
            assertTrue(waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.tv_pause));
            Thread.sleep(600);
            // A pause made on the TV itself, not through the app, must still switch the icon back
            // to play.
            tv.pressPause();
            assertTrue(waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.tv_play));

            // Closed, the screen stops polling the TV's position.
            assertEquals(pollers + 1, positionPollers());
            // Back runs first, then the lifecycle ends; the poller count must return to its
            // earlier value, waited for because the thread ends on its own.
            control.back(null);
            controller.pause().stop().destroy();
            assertTrue(waitFor(() -> positionPollers() == pollers));
        } finally {
            tv.stop();
        }
    }

    @Test
    public void withoutAUrlTheControlScreenCloses() {
        // With no url extra at all, the control screen finishes itself during setup.
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceControlActivity.class)).setup().get();
        assertTrue(control.isFinishing());
    }
}
