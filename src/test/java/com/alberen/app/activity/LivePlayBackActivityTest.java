/*
 * Checks the recording playback screen. The title and URL given to show reach the title view and
 * the player, and the player's logged preparation depends on the URL's scheme. Stop and resume
 * change the player's state. Back turns landscape into portrait, or closes the screen in portrait.
 */
package com.alberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.alberen.app.R;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivePlayBackActivityTest {

    /**
     * show starts the screen from a host activity. Robolectric only records the Intent, which is
     * then built into the real activity. The looper is idled so preparation runs before the test
     * reads anything.
     */
    private static LivePlayBackActivity start(String title, String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayBackActivity.show(host, title, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LivePlayBackActivity activity = Robolectric.buildActivity(LivePlayBackActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Gathers the player's messages under the AliPlayer tag, one per prepare, so a test can
     * compare the exact source and settings passed in.
     */
    private static List<String> prepared() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AliPlayer")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static AliyunVodPlayerView player(LivePlayBackActivity activity) {
        return activity.findViewById(R.id.video_view);
    }

    @Test
    public void anArtpRecordingPlaysWithTheShortDelay() {
        LivePlayBackActivity activity = start("Class 3", "artp://live.example/r/3");
        assertEquals("Class 3", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // An artp URL is prepared with maxDelay 100, where an http URL gets 5000; SEI is on in
        // both cases.
        assertEquals("[prepare artp://live.example/r/3 maxDelay 100 sei true]", prepared().toString());
        assertEquals(3, player(activity).getPlayerState());
    }

    @Test
    public void anHttpRecordingPlaysWithTheLongDelayAndPausesWhileStopped() {
        LivePlayBackActivity activity = start("Class 4", "http://127.0.0.1/r/4.m3u8");
        assertEquals("[prepare http://127.0.0.1/r/4.m3u8 maxDelay 5000 sei true]", prepared().toString());
        // onStop moves the player to state 4, and onResume returns it to 3, the value it had after
        // prepare.
        activity.onStop();
        assertEquals(4, player(activity).getPlayerState());
        activity.onResume();
        assertEquals(3, player(activity).getPlayerState());
    }

    @Test
    public void noUrlLeavesThePlayerIdle() {
        // A null URL skips prepare entirely, so nothing is logged and the state stays 0.
        LivePlayBackActivity activity = start("Class 5", null);
        assertTrue(prepared().isEmpty());
        assertEquals(0, player(activity).getPlayerState());
    }

    @Test
    @Config(qualifiers = "land")
    public void backInLandscapeReturnsToPortraitAndStays() {
        LivePlayBackActivity activity = start("Class 6", "http://127.0.0.1/r/6.m3u8");
        // In landscape, back only asks for portrait and leaves the screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void backInPortraitLeaves() {
        LivePlayBackActivity activity = start("Class 7", "http://127.0.0.1/r/7.m3u8");
        // In portrait the back icon finishes the screen at once.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
