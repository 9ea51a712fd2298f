/*
 * Runs the live class screen end to end under Robolectric against ClassServer on loopback port
 * 19180, started once for the class and stopped after it. Each test enters its own room id through
 * the screen's enter method and answers the permission request. It then acts as the teacher over a
 * second WebSocket and, where video matters, a second RTC engine. Assertions poll with waitFor,
 * because socket and RTC callbacks arrive on other threads and reach the views only when the main
 * looper is idled. The tests cover the online count, leaving, closing dialogs, chat, pictures,
 * raising a hand, courseware, rotation, engine recovery and a denied permission.
 */
package com.alberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alberen.app.R;
import com.alberen.stubs.ClassServer;
import com.alivc.rtc.AliRtcEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    /**
     * The permissions the room asks for, in the order passed back to onRequestPermissionsResult;
     * the results arrays below follow the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One server for the whole class. Each test uses a room id no other test uses, so the student
     * is alone on entry and the online count starts at 1.
     */
    private static ClassServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ClassServer(19180);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Polls every 30 ms, idling the main looper after each sleep, for at most 15 s. It returns the
     * final result, so a timeout shows up as a failed assertTrue.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    /**
     * Enters through the screen's own enter method so the Intent is built as in the app, then
     * builds the recorded Intent into the activity. The JSON carries the room id, the teacher
     * name, the title and a token made from the id; for example, room 7 gets tok-7.
     */
    private static ActivityController<LiveRoomActivity> enter(int roomId, boolean grant) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomActivity.enter(host, "{\"roomId\":" + roomId + ",\"teacherName\":\"Ms Li\",\"roomTitle\":\"Physics\",\"accessToken\":\"tok-" + roomId + "\"}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        int[] results = new int[PERMISSIONS.length];
        // A new results array is all zeros, which grants everything; grant false denies only the
        // first entry, the camera.
        if (!grant) {
            results[0] = PackageManager.PERMISSION_DENIED;
        }
        // Answered right after setup with the screen's own request code, as if the user had just
        // replied to the prompt.
        room.get().onRequestPermissionsResult(LiveRoomActivity.REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS, PERMISSIONS, results);
        return room;
    }

    /**
     * Clicks a view bound by ButterKnife. Its click guard is static, and an earlier test's click
     * may have left it closed: the main looper that would reopen it is reset between tests.
     */
    private static void clickBound(View view) throws Exception {
        // The field is private and static, so it is set through reflection with a null target. It
        // is reopened before every click, since no idling between tests reopens it.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The teacher, as a second socket client and a second RTC engine in this process.
     */
    private static WebSocket teacherJoins(int roomId) {
        return teacherJoins(roomId, new java.util.ArrayList<>());
    }

    /**
     * The teacher's socket, keeping the frames it receives in heard.
     */
    private static WebSocket teacherJoins(int roomId, java.util.List<String> heard) {
        // Frames are added from OkHttp's reader thread, so callers that read heard while it fills
        // pass a synchronized list.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.socketUrl()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        // This teacher login for the room raises the student's online count from 1 to 2 in the
        // tests below; closing the socket lowers it again.
        socket.send("{\"type\":\"login\",\"client_name\":\"Ms Li\",\"room_id\":" + roomId + ",\"uid\":\"1001\",\"userType\":\"teacher\",\"title\":\"老师\",\"avatar\":\"\"}");
        return socket;
    }

    /**
     * Delegates to AppStart so both use one way of publishing; the name is the teacherName the
     * rooms are entered with.
     */
    private static AliRtcEngine teacherPublishes(int roomId) {
        return com.alberen.app.AppStart.teacherPublishes(roomId, "Ms Li");
    }

    @Test
    public void joiningShowsTheRoomTheOnlineCountAndTheTeachersCamera() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(7, true);
        LiveRoomActivity room = controller.get();
        // The title comes from the entry JSON, and a count of 1 means only the student is in the
        // room.
        assertTrue(waitFor(() -> "Physics".equals(text(room, R.id.tvCourseTitle))));
        assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
        WebSocket teacher = teacherJoins(7);
        AliRtcEngine teacherEngine = teacherPublishes(7);
        try {
            // The cover image is hidden once the teacher's camera reaches the room, and the
            // teacher's socket raises the count to 2.
            assertTrue(waitFor(() -> room.findViewById(R.id.coverimage).getVisibility() == View.GONE));
            assertTrue(waitFor(() -> "2".equals(text(room, R.id.tvTopLanguage))));
            assertEquals("Ms Li", text(room, R.id.tvTeacherName));
        } finally {
            // The teacher's engine, its socket and the room's lifecycle are all ended in finally,
            // so a failed assertion leaves nothing running into later tests.
            teacherEngine.destroy();
            teacher.close(1000, null);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void leavingAsksAndReturnsOk() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(8, true);
        LiveRoomActivity room = controller.get();
        assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
        // Back first asks for confirmation; the dialog's positive button finishes the room with
        // RESULT_OK.
        room.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        assertTrue(room.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
        // Android cancels the result at once of a screen started for a result in a new task.
        assertEquals(0, room.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void theTeacherEndingTheClassClosesTheRoom() throws Exception {
        LiveRoomActivity room = enter(9, true).get();
        assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
        WebSocket teacher = teacherJoins(9);
        try {
            assertTrue(waitFor(() -> "2".equals(text(room, R.id.tvTopLanguage))));
            // A stopLive frame from the teacher's socket reaches the room through the server,
            // which then shows the live_reset_tip dialog; confirming it closes the room.
            teacher.send("{\"type\":\"stopLive\"}");
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(room.getString(R.string.live_reset_tip), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            dialog.findViewById(R.id.positive).performClick();
            assertTrue(room.isFinishing());
        } finally {
            teacher.close(1000, null);
        }
    }

    @Test
    public void signingInElsewhereClosesTheRoom() throws Exception {
        LiveRoomActivity room = enter(11, true).get();
        assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
        // A second socket logs in to the same room as a student with the student's own cached user
        // id, which the room treats as signing in elsewhere.
        WebSocket elsewhere = new OkHttpClient().newWebSocket(new Request.Builder().url(server.socketUrl()).build(), new WebSocketListener() {
        });
        try {
            elsewhere.send("{\"type\":\"login\",\"client_name\":\"me\",\"room_id\":11,\"uid\":\""
                    + com.alberen.app.utils.CacheUtil.getUserId() + "\",\"userType\":\"student\"}");
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The room then shows single_login_tip, and confirming it closes the room.
            assertEquals(room.getString(R.string.single_login_tip), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            dialog.findViewById(R.id.positive).performClick();
            assertTrue(room.isFinishing());
        } finally {
            elsewhere.close(1000, null);
        }
    }

    private static android.support.v7.widget.RecyclerView chatList(LiveRoomActivity room) {
        // The chat list sits inside the chat container; rows are read back from the
        // BaseQuickAdapter's data list by index.
        return room.findViewById(R.id.flChatContainer).findViewById(R.id.rvChat);
    }

    private static com.alberen.app.bean.LiveChatModel chatRow(LiveRoomActivity room, int index) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<com.alberen.app.bean.LiveChatModel, ?>) chatList(room).getAdapter()).getData().get(index);
    }

    @Test
    public void chatHistoryAndNewMessagesBecomeRowsAndTextSentComesBack() throws Exception {
        // The teacher joins and speaks before the student enters, so the message must arrive as
        // history on entry; the sleeps give the server time to log the teacher in and keep the
        // message.
        WebSocket teacher = teacherJoins(12);
        ActivityController<LiveRoomActivity> controller = null;
        try {
            Thread.sleep(300);
            teacher.send("{\"type\":\"say\",\"to_client_id\":\"all\",\"content\":\"welcome\"}");
            Thread.sleep(300);
            controller = enter(12, true);
            LiveRoomActivity room = controller.get();
            assertTrue(waitFor(() -> chatList(room).getAdapter().getItemCount() == 1));
            assertEquals("welcome", chatRow(room, 0).content);
            // History arriving also shows the read flag.
            assertTrue(room.findViewById(R.id.iv_read_flag).getVisibility() == View.VISIBLE);

            teacher.send("{\"type\":\"say\",\"to_client_id\":\"all\",\"content\":\"page 3 please\"}");
            assertTrue(waitFor(() -> chatList(room).getAdapter().getItemCount() == 2));

            // Tapping the input opens a separate input dialog. Text sent from it comes back
            // through the server as a third row, from the student's uid.
            clickBound(room.findViewById(R.id.flChatContainer).findViewById(R.id.etInput));
            Dialog input = ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.et_comment_input)).setText("done");
            input.findViewById(R.id.tv_send_btn).performClick();
            assertTrue(waitFor(() -> chatList(room).getAdapter().getItemCount() == 3));
            assertEquals("done", chatRow(room, 2).content);
            assertEquals(com.alberen.app.utils.CacheUtil.getUserId(), chatRow(room, 2).from_uid);

            // After a ban frame, sending is refused with the fobbiden_chat toast. The sleeps and
            // idles give any message sent anyway time to arrive before the count is checked to
            // still be 3.
            teacher.send("{\"type\":\"banned\",\"banned_type\":\"ban\"}");
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            clickBound(room.findViewById(R.id.flChatContainer).findViewById(R.id.etInput));
            ((TextView) input.findViewById(R.id.et_comment_input)).setText("more");
            input.findViewById(R.id.tv_send_btn).performClick();
            assertEquals(room.getString(R.string.fobbiden_chat), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertEquals(3, chatList(room).getAdapter().getItemCount());
        } finally {
            teacher.close(1000, null);
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aPictureIsUploadedSharedAsARowAndShownFullSize() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(13, true);
        LiveRoomActivity room = controller.get();
        try {
            assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
            // Four bytes are enough as the picture. Posting the picker's result event makes the
            // room upload the file and share it as a chat row.
            java.io.File picture = java.io.File.createTempFile("chat", ".jpg");
            java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
            com.yc.framework.android.core.event.BusUtil.post(new com.alberen.app.event.AppEvent.ChatPictureResultEvent(picture.getPath()));
            assertTrue(waitFor(() -> chatList(room).getAdapter().getItemCount() == 1));
            com.alberen.app.bean.LiveChatModel row = chatRow(room, 0);
            // The row is marked as an image and points at the uploaded copy under the server's
            // files path, not at the local file.
            assertEquals("image", row.file);
            assertTrue(row.sourceFile, row.sourceFile.startsWith("http://127.0.0.1:19180/files/"));

            // A FullImageEvent opens the full-size view, and a click on that view hides it again.
            com.yc.framework.android.core.event.BusUtil.post(new com.alberen.app.event.AppEvent.FullImageEvent(row.sourceFile));
            ShadowLooper.idleMainLooper();
            View full = room.findViewById(R.id.fullIcon);
            assertEquals(View.VISIBLE, full.getVisibility());
            full.performClick();
            assertEquals(View.GONE, full.getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The teacher's RTC engine, remembering what the others publish and mute.
     */
    static class TeacherRtc extends com.alivc.rtc.AliRtcEngineNotify {
        /**
         * Filled from RTC callback threads, hence synchronized. Entries are the uid followed by
         * the audio and video track names, or the uid followed by "muted" and the flag, for
         * example uid + " muted true".
         */
        final java.util.List<String> seen = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audio, AliRtcEngine.AliRtcVideoTrack video) {
            seen.add(uid + " " + audio + " " + video);
        }

        @Override
        public void onUserAudioMuted(String uid, boolean muted) {
            seen.add(uid + " muted " + muted);
        }
    }

    @Test
    public void aGrantedHandPutsTheStudentOnStageAndTheTeacherMutesIt() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(14, true);
        LiveRoomActivity room = controller.get();
        java.util.List<String> heard = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        WebSocket teacher = teacherJoins(14, heard);
        AliRtcEngine teacherEngine = teacherPublishes(14);
        TeacherRtc rtc = new TeacherRtc();
        teacherEngine.setRtcEngineNotify(rtc);
        try {
            // A count of 2 means the teacher's socket is in the room before the hand is raised.
            assertTrue(waitFor(() -> "2".equals(text(room, R.id.tvTopLanguage))));
            String uid = com.alberen.app.utils.CacheUtil.getUserId();
            room.findViewById(R.id.rlHandup).performClick();
            // server.received collects the frames the server got; the student's handup frame must
            // arrive there before the teacher answers.
            assertTrue(waitFor(() -> server.received.toString().contains("\"type\":\"handup\"")));
            // A grant with op applypublish makes the student publish microphone and camera, which
            // the teacher's engine reports as a remote track from that uid.
            teacher.send("{\"type\":\"handup\",\"do_type\":\"apply\",\"op\":\"applypublish\",\"to_uid\":\"" + uid + "\"}");
            assertTrue(waitFor(() -> rtc.seen.contains(uid + " AliRtcAudioTrackMic AliRtcVideoTrackCamera")));

            // A microphone frame with op no, sent to the student, mutes its audio for the teacher
            // and changes the silence label to no_live_silence.
            teacher.send("{\"type\":\"microphone\",\"op\":\"no\",\"to_uid\":\"" + uid + "\",\"do_type\":\"tostudent\"}");
            assertTrue(waitFor(() -> rtc.seen.contains(uid + " muted true")));
            assertTrue(waitFor(() -> room.getString(R.string.no_live_silence).equals(text(room, R.id.tvSilence))));

            // The student's own microphone and camera taps reach the teacher.
            Thread.sleep(900);
            room.findViewById(R.id.rlSilence).performClick();
            Thread.sleep(900);
            room.findViewById(R.id.rlCloseCamera).performClick();
            // Both taps go out as frames that reach the teacher's socket. The first frame of each
            // type is checked: op no for the camera and the student's uid for the microphone.
            assertTrue(waitFor(() -> heardFrame(heard, "microphone") != null && heardFrame(heard, "camera") != null));
            assertEquals("no", heardFrame(heard, "camera").getString("op"));
            assertEquals(uid, heardFrame(heard, "microphone").getString("to_uid"));
        } finally {
            teacherEngine.destroy();
            teacher.close(1000, null);
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns the first frame of the given type, not the latest, or null if none. Iterating a
     * synchronized list needs a manual lock on the list, because the socket thread keeps adding to
     * it.
     */
    private static com.alibaba.fastjson.JSONObject heardFrame(java.util.List<String> heard, String type) {
        synchronized (heard) {
            for (String text : heard) {
                com.alibaba.fastjson.JSONObject frame = com.alibaba.fastjson.JSONObject.parseObject(text);
                if (type.equals(frame.getString("type"))) {
                    return frame;
                }
            }
        }
        return null;
    }

    @Test
    public void aRefusedHandShowsTheDialogAndAMemberLeavingUpdatesTheCount() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(15, true);
        LiveRoomActivity room = controller.get();
        WebSocket teacher = teacherJoins(15);
        try {
            assertTrue(waitFor(() -> "2".equals(text(room, R.id.tvTopLanguage))));
            String uid = com.alberen.app.utils.CacheUtil.getUserId();
            room.findViewById(R.id.rlHandup).performClick();
            // The teacher refusing with op no makes the room show the handup_result_no dialog.
            teacher.send("{\"type\":\"handup\",\"do_type\":\"apply\",\"op\":\"no\",\"to_uid\":\"" + uid + "\"}");
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            assertEquals(room.getString(R.string.handup_result_no),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
            // Closing the teacher's socket is a member leaving, and the count falls back to 1; the
            // close in finally repeats it only for the failure case.
            teacher.close(1000, null);
            assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
        } finally {
            teacher.close(1000, null);
            controller.pause().stop().destroy();
        }
    }

    private static String lastPageCall(LiveRoomActivity room) {
        com.tencent.smtt.sdk.WebView page = room.findViewById(R.id.webView);
        // The SDK WebView wraps a platform WebView, whose shadow records the last loaded URL,
        // which is here the latest javascript call the room made. No page yet gives an empty
        // string.
        return page == null ? "" : String.valueOf(shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());
    }

    /**
     * The id of the video container (top or bottom) that holds the view.
     */
    private static int container(View view) {
        // Walks up the parents until it reaches the top or the bottom container, so the view must
        // sit inside one of them.
        View parent = (View) view.getParent();
        while (parent.getId() != R.id.topContainer && parent.getId() != R.id.bottom_container) {
            parent = (View) parent.getParent();
        }
        return parent.getId();
    }

    /**
     * The teacher's video counts as shown once the top container directly holds a
     * SophonSurfaceView, the RTC SDK's render surface.
     */
    private static boolean teacherVideoShown(LiveRoomActivity room) {
        android.view.ViewGroup top = room.findViewById(R.id.topContainer);
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildAt(i) instanceof org.webrtc.sdk.SophonSurfaceView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void coursewareDrawsPicturesThroughThePageAndPlaysVideoInSyncWithTheTeacher() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(16, true);
        LiveRoomActivity room = controller.get();
        WebSocket teacher = teacherJoins(16);
        AliRtcEngine teacherEngine = teacherPublishes(16);
        try {
            assertTrue(waitFor(() -> teacherVideoShown(room)));
            // The first image page makes the room create the page. The second page must then be
            // drawn through a javascript drawCourseWare call that names p2.jpg.
            String page1 = "{\"type\":\"courseware\",\"content\":{\"courseware\":\"http://127.0.0.1:19180/files/p1.jpg\",\"courseType\":\"jpg\",\"pageNum\":1}}";
            teacher.send(page1);
            assertTrue(waitFor(() -> room.findViewById(R.id.webView) != null));
            teacher.send(page1.replace("p1.jpg", "p2.jpg").replace("\"pageNum\":1", "\"pageNum\":2"));
            assertTrue(waitFor(() -> lastPageCall(room).startsWith("javascript:drawCourseWare(") && lastPageCall(room).contains("p2.jpg")));

            // Video courseware with action play shows the course player and starts it. The room
            // then asks the server for the teacher's position with a getMediaProgress frame.
            teacher.send("{\"type\":\"courseware\",\"content\":{\"courseware\":\"http://127.0.0.1:19180/files/v.mp4\",\"courseType\":\"mp4\",\"action\":\"play\",\"currentTime\":0}}");
            com.aliyun.vodplayerview.widget.AliyunVodPlayerView player = room.findViewById(R.id.cource_video);
            assertTrue(waitFor(() -> player.getVisibility() == View.VISIBLE && player.getPlayerState() == 3));
            assertTrue(waitFor(() -> server.received.toString().contains("getMediaProgress")));
            java.util.concurrent.atomic.AtomicLong seekedTo = new java.util.concurrent.atomic.AtomicLong();
            player.setOnSeekStartListener(seekedTo::set);
            // The teacher's answer gives playTime 30 in seconds, which makes the player seek to
            // 30000 ms.
            teacher.send("{\"type\":\"getMediaProgress\",\"action\":\"play\",\"playTime\":30,\"to_uid\":\""
                    + com.alberen.app.utils.CacheUtil.getUserId() + "\"}");
            assertTrue(waitFor(() -> seekedTo.get() == 30000));

            // Loaded again at 20 s without playing, then played at 45 s: it plays from there.
            teacher.send("{\"type\":\"courseware\",\"content\":{\"courseware\":\"http://127.0.0.1:19180/files/v.mp4\",\"courseType\":\"mp4\",\"action\":\"pause\",\"currentTime\":20}}");
            // A reload with action pause at currentTime 20 leaves the player in state 2 after a
            // seek to 20000 ms.
            assertTrue(waitFor(() -> player.getPlayerState() == 2 && seekedTo.get() == 20000));
            java.util.concurrent.atomic.AtomicLong position = new java.util.concurrent.atomic.AtomicLong();
            player.setOnInfoListener(info -> {
                if (info.getCode() == com.aliyun.player.bean.InfoCode.CurrentPosition) {
                    position.set(info.getExtraValue());
                }
            });
            // A playMedia frame at 45 seeks to 45000 ms and plays. After 600 ms of looper time the
            // player is still in state 3 and the reported position is at least 45000.
            teacher.send("{\"type\":\"playMedia\",\"content\":{\"courseType\":\"mp4\",\"action\":\"play\",\"currentTime\":45}}");
            assertTrue(waitFor(() -> player.getPlayerState() == 3 && seekedTo.get() == 45000));
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(3, player.getPlayerState());
            assertTrue(String.valueOf(position.get()), position.get() >= 45000);

            // A touch in the swap zone of the bottom view swaps the teacher and the courseware.
            int before = container(room.findViewById(R.id.webviewContainer));
            // The touch is 10 px below the screen width divided by 1.78; for example, a 1080 px
            // wide screen gives y = 1080 / 1.78 + 10 ≈ 616.7.
            float y = room.getResources().getDisplayMetrics().widthPixels / 1.78f + 10;
            room.findViewById(R.id.nav_bottom).dispatchTouchEvent(
                    android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
            int after = container(room.findViewById(R.id.webviewContainer));
            // The courseware view must move from one container to the other, whichever it started
            // in.
            assertTrue(before != after && (after == R.id.topContainer || after == R.id.bottom_container));
        } finally {
            teacherEngine.destroy();
            teacher.close(1000, null);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void rotatingGoesFullScreenAndBackReturnsToPortrait() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(17, true);
        LiveRoomActivity room = controller.get();
        try {
            assertTrue(waitFor(() -> "1".equals(text(room, R.id.tvTopLanguage))));
            // The landscape button only requests landscape. Robolectric does not rotate by itself,
            // so the land qualifier and a configuration change are applied by hand before back is
            // pressed.
            clickBound(room.findViewById(R.id.ivLand));
            assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            // Back in landscape requests portrait and keeps the room open.
            room.onBackPressed();
            assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
            assertFalse(room.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRoomOpenedInLandscapeListsThePeopleOnePerRow() throws Exception {
        // Set before entering, so the room is created in landscape, where the people list uses a
        // single column.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<LiveRoomActivity> controller = enter(18, true);
        try {
            android.support.v7.widget.RecyclerView people = controller.get().findViewById(R.id.rvJoinPeople);
            assertEquals(1, ((android.support.v7.widget.GridLayoutManager) people.getLayoutManager()).getSpanCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void anEngineErrorReplacesTheEngine() throws Exception {
        ActivityController<LiveRoomActivity> controller = enter(19, true);
        View attach = controller.get().findViewById(R.id.videoContainer);
        try {
            assertTrue(waitFor(() -> "1".equals(text(controller.get(), R.id.tvTopLanguage))));
            // Reaches the video container's private engine and listener by reflection and reports
            // error 1 straight to the listener. The container must then hold a new engine that is
            // not null.
            java.lang.reflect.Field engine = attach.getClass().getDeclaredField("mAliRtcEngine");
            java.lang.reflect.Field listener = attach.getClass().getDeclaredField("mEventListener");
            engine.setAccessible(true);
            listener.setAccessible(true);
            Object before = engine.get(attach);
            ((com.alivc.rtc.AliRtcEngineEventListener) listener.get(attach)).onOccurError(1);
            assertTrue(engine.get(attach) != null && engine.get(attach) != before);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aDeniedPermissionShowsTheSettingsDialogAndNoRoom() throws Exception {
        // With the camera denied, the settings dialog shows. After half a second and a looper idle
        // the count has still not become 1, so the student never joined the room.
        LiveRoomActivity room = enter(10, false).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse("1".equals(text(room, R.id.tvTopLanguage)));
    }
}
