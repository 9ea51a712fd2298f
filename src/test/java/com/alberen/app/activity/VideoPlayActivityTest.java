/*
 * Drives VideoPlayActivity under Robolectric against a local LessonApiServer stub, whose address
 * reaches the app through a system property set before any activity starts. Each test builds the
 * screen from a JSON extra with screen() or start(), then idles the main looper so posted work
 * runs. It then checks one of several things: the views, the player's state and the play addresses
 * it logged, the result returned on back, the JavaScript bridge after rotation, or the favourite
 * toggle's toasts and requests.
 */
package com.alberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alberen.app.R;
import com.alberen.app.view.QualityChangeView;
import com.alberen.stubs.LessonApiServer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Shared by every test in the class; its requests counter lets a test show that no call
     * reached it.
     */
    private static LessonApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any activity is built, so the host property already points at it when a
        // screen reads it.
        server = new LessonApiServer();
        System.setProperty("alberen.web.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("alberen.web.api.host");
        server.stop();
    }

    private static ActivityController<VideoPlayActivity> screen(String token) {
        // The token goes in either as the JSON literal null or as a quoted string, so start(null)
        // sends "token":null rather than leaving the key out.
        String json = "{\"FDUrl\":\"http://127.0.0.1/fd.mp4\",\"LDUrl\":\"http://127.0.0.1/ld.mp4\","
                + "\"SDUrl\":\"http://127.0.0.1/sd.mp4\",\"title\":\"Lesson 1\",\"video_id\":\"v7\","
                + "\"commentUrl\":\"about:blank\",\"token\":" + (token == null ? "null" : "\"" + token + "\"") + "}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("json", json);
        // setup() takes the activity through create, start and resume, so the views exist and are
        // laid out when this returns.
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    private static VideoPlayActivity start(String token) {
        return screen(token).get();
    }

    private static List<String> prepared() {
        List<String> uris = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AliPlayer")) {
            // Keeps the second space-separated word of each AliPlayer log message as the address;
            // a message with only one word would throw here.
            uris.add(item.msg.split(" ")[1]);
        }
        return uris;
    }

    @Test
    public void startedWithTheJsonItShowsTheTitleAndPlaysTheFdAddress() {
        VideoPlayActivity activity = start("t1");
        ShadowLooper.idleMainLooper();
        assertEquals("Lesson 1", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("[http://127.0.0.1/fd.mp4]", prepared().toString());
        // Compares the raw state number the player view reports; the quality-switch test expects
        // the same value after replaying.
        assertEquals(3, ((AliyunVodPlayerView) activity.findViewById(R.id.surfaceView)).getPlayerState());
    }

    @Test
    public void choosingLdPlaysTheLdAddress() {
        VideoPlayActivity activity = start("t1");
        ShadowLooper.idleMainLooper();
        AliyunVodPlayerView player = activity.findViewById(R.id.surfaceView);
        QualityChangeView quality = null;
        // The loop does not break, so the last QualityChangeView child is used; if there is none,
        // the click below throws on null.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof QualityChangeView) {
                quality = (QualityChangeView) player.getChildAt(i);
            }
        }
        activity.findViewById(R.id.tv_clear).performClick();
        quality.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Only the newest entry is checked, because the FD address from startup stays first in the
        // log.
        assertEquals("http://127.0.0.1/ld.mp4", prepared().get(prepared().size() - 1));
        assertEquals(3, player.getPlayerState());
    }

    @Test
    public void playerInfoMovesTheSeekBarAndTheTexts() {
        VideoPlayActivity activity = start("t1");
        ShadowLooper.idleMainLooper();
        // Moves the paused clock forward 1.6 s so the periodic updates fire; the bar then sits
        // between 1500 and 2000, and 1600 ms shows as 00:01.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(60000, seekBar.getMax());
        assertEquals("/01:00", ((TextView) activity.findViewById(R.id.alivc_info_duration)).getText().toString());
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() >= 1500 && seekBar.getProgress() < 2000);
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.alivc_info_position)).getText().toString());
        ((AliyunVodPlayerView) activity.findViewById(R.id.surfaceView)).seekTo(12500);
        // The seek updates the bar and the text without any idling; 12500 ms is cut to whole
        // seconds as 00:12.
        assertEquals(12500, seekBar.getProgress());
        assertEquals("00:12", ((TextView) activity.findViewById(R.id.alivc_info_position)).getText().toString());
        activity.findViewById(R.id.player_state).performClick();
        assertEquals(4, ((AliyunVodPlayerView) activity.findViewById(R.id.surfaceView)).getPlayerState());
    }

    @Test
    public void backReturnsTheSeekPositionAndFullScreenGoesBackToPortraitFirst() {
        VideoPlayActivity activity = start("t1");
        ShadowLooper.idleMainLooper();
        AliyunVodPlayerView player = activity.findViewById(R.id.surfaceView);
        // One click switches to Full; the first back press must only return to Small and keep the
        // activity open.
        player.doScreenModeClick();
        assertEquals(AliyunScreenMode.Full, player.getScreenMode());
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(AliyunScreenMode.Small, player.getScreenMode());
        player.seekTo(5000);
        // In Small mode, back finishes with RESULT_OK and puts the position in the int extra seek;
        // the -1 default exposes a missing extra.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5000, shadowOf(activity).getResultIntent().getIntExtra("seek", -1));
    }

    @Test
    public void turningTheScreenTellsThePageNoKeyboardHeight() {
        ActivityController<VideoPlayActivity> controller = screen("t1");
        ShadowLooper.idleMainLooper();
        // Adds the land qualifier and passes the new configuration through the controller before
        // the bridge is read from the comments page.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        android.webkit.WebView page = controller.get().findViewById(R.id.webview);
        assertEquals(0, ((VideoPlayActivity.AndroidJs) shadowOf(page).getJavascriptInterface("AndroidJs")).getKeyboardHeight());
    }

    private static void waitForToast(int count) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper every 20 ms so posted callbacks run; on
        // timeout it returns quietly and the next assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void favouriteTogglesAgainstTheLessonApi() throws Exception {
        // Each toggle goes through the stub server, so the test waits for one toast and then two
        // before it reads the text and the icon.
        VideoPlayActivity activity = start("token-a");
        ImageView collect = activity.findViewById(R.id.ivCollect);
        // ButterKnife's click guard is static and may still be closed by an earlier test's click.
        activity.collect(collect);
        waitForToast(1);
        assertEquals("Collected", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.iv_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        activity.collect(collect);
        waitForToast(2);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.iv_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteWithoutATokenAsksToLogInAndSendsNothing() {
        // The counter is read before the screen is built, so the check also covers anything sent
        // during startup.
        int before = server.requests.get();
        VideoPlayActivity activity = start(null);
        activity.collect(activity.findViewById(R.id.ivCollect));
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.get());
    }
}
