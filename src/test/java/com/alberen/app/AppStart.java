/*
 * Launches the app inside Robolectric for a manual run rather than a check. A class-level setup
 * starts loopback servers chosen by the start.activity property. The single test method then opens
 * that activity with extras read from a JSON file, pumps the main looper for a while, prints the
 * view tree and renders the window to a PNG. The static teacherRoom carries the room id from the
 * setup to the test method. teacherPublishes is also used by the live room tests.
 */
package com.alberen.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alberen.app.activity.LiveRoomActivity;
import com.alberen.app.dlna.DLNALibrary;
import com.alberen.app.dlna.moduls.searchdevice.entity.DeviceDisplay;
import com.alberen.app.dlna.moduls.searchdevice.listener.DeviceRegistryListener;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;
import com.alberen.stubs.ClassServer;
import com.alberen.stubs.LessonApiServer;
import com.alberen.stubs.StandInTv;
import com.alibaba.fastjson.JSONObject;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

/**
 * Starts the program under Robolectric, its host here (not a test: the plain test run skips it).
 * mvn -B test -Dtest=AppStart [-Dstart.activity=CLASS] [-Dstart.extras=FILE.json] [-Dstart.seconds=N]
 * starts MyApplication and, when given one, the activity with the JSON file's entries as Intent
 * extras; it runs the main looper for a few seconds, prints the views and writes the window to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Starts on loopback the stand-in servers the screen needs, before the application starts, and
     * points the host settings at them.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Each server is picked by the suffix of the activity's class name. Without start.activity
        // none is started, and the test method returns after printing the application details.
        String activity = System.getProperty("start.activity", "");
        if (activity.endsWith(".VideoPlayActivity")) {
            LessonApiServer lessonApi = new LessonApiServer();
            System.setProperty("alberen.web.api.host", lessonApi.baseUrl());
            System.out.println("lesson API stand-in at " + lessonApi.baseUrl());
        }
        if (activity.endsWith(".LiveRoomActivity")) {
            // The class server, and a teacher who joins the room socket and publishes in RTC.
            ClassServer classServer = new ClassServer(19180);
            System.out.println("class server stand-in at " + classServer.apiHost());
            // A LiveRoomActivity run needs start.extras; without the property this read throws
            // before the server is used.
            String json = new String(Files.readAllBytes(Paths.get(System.getProperty("start.extras"))), StandardCharsets.UTF_8);
            // The file's KEY_JSON_INFO entry is itself JSON text, parsed a second time to get
            // roomId. For example, an entry holding {"roomId":7} makes the teacher log in to room
            // 7.
            int roomId = JSONObject.parseObject(JSONObject.parseObject(json).getString("KEY_JSON_INFO")).getIntValue("roomId");
            // The socket is not kept and its empty listener ignores every frame; only the login
            // frame matters, which enters the teacher into that room as userType teacher.
            new OkHttpClient().newWebSocket(new Request.Builder().url(classServer.socketUrl()).build(), new WebSocketListener() {
            }).send("{\"type\":\"login\",\"client_name\":\"Teacher\",\"room_id\":" + roomId
                    + ",\"uid\":\"" + ClassServer.TEACHER_ID + "\",\"userType\":\"teacher\",\"title\":\"teacher\",\"avatar\":\"\"}");
            // Recorded for the test method, which makes the teacher publish in RTC only after the
            // activity exists and its permissions are answered.
            teacherRoom = roomId;
        }
        // Both casting screens look for a renderer on the network, so the TV is started on fixed
        // loopback ports before the application runs.
        if (activity.endsWith(".ScreenDeviceActivity") || activity.endsWith(".DeviceControlActivity")) {
            new StandInTv("Stand-in TV", 19101, 19100);
            System.out.println("stand-in TV on loopback");
        }
    }

    /**
     * Stays -1 unless the setup started the class server for a LiveRoomActivity run.
     */
    private static int teacherRoom = -1;

    /**
     * The teacher's RTC engine, a second engine in this process, joins the room and publishes its
     * camera and microphone. The room tests use it too.
     */
    public static AliRtcEngine teacherPublishes(int roomId, String teacherName) {
        AliRtcEngine engine = AliRtcEngine.createInstance(RuntimeEnvironment.getApplication());
        AliRtcAuthInfo auth = new AliRtcAuthInfo();
        auth.setConferenceId(String.valueOf(roomId));
        auth.setUserId(ClassServer.TEACHER_ID);
        // The display name is the teacher name and the teacher id joined by a bar, for example
        // "Teacher|" followed by ClassServer.TEACHER_ID.
        engine.joinChannel(auth, teacherName + "|" + ClassServer.TEACHER_ID);
        engine.configLocalAudioPublish(true);
        engine.configLocalCameraPublish(true);
        engine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
        engine.publish();
        return engine;
    }

    /**
     * The control screen needs a chosen TV: the first renderer found is chosen, as "connect" on
     * the search screen does.
     */
    private static void chooseFirstTv() throws InterruptedException {
        // The latch opens on the first DEVICE_ADDED message that the registry listener posts to
        // this main-looper handler; every added device is also passed to setDeviceDisplay.
        CountDownLatch found = new CountDownLatch(1);
        UpnpServiceBiz.newInstance().addListener(new DeviceRegistryListener(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DeviceRegistryListener.DEVICE_ADDED) {
                    DLNALibrary.getInstance().setDeviceDisplay((DeviceDisplay) msg.obj);
                    found.countDown();
                }
            }
        }));
        // The handler's messages run when the main looper is idled, so the loop idles it in 50 ms
        // steps for up to 15 s. If no TV appears, the method returns anyway and the control screen
        // opens with no device chosen.
        long end = System.currentTimeMillis() + 15000;
        while (found.getCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception {
        // Robolectric has already created MyApplication by this point; the printout shows the
        // language it settled on and the default crash handler it installed.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName()
                + ", language " + MyApplication.language
                + ", crash handler " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        String activityName = System.getProperty("start.activity", "");
        if (activityName.isEmpty()) {
            return;
        }
        // The cast is unchecked, so a class name that is not an Activity passes here and fails
        // only when Robolectric builds it; an unknown name throws ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activityName);
        // The TV is chosen before the activity is built, because the control screen needs a chosen
        // device.
        if (activityName.endsWith(".DeviceControlActivity")) {
            chooseFirstTv();
        }
        Intent intent = new Intent(app, activityClass);
        String extras = System.getProperty("start.extras", "");
        if (!extras.isEmpty()) {
            JSONObject json = JSONObject.parseObject(new String(Files.readAllBytes(Paths.get(extras)), StandardCharsets.UTF_8));
            for (String key : json.keySet()) {
                Object value = json.get(key);
                // Booleans stay booleans. Every other value, numbers included, becomes a String
                // extra, and a nested object is put as its JSON text. For example, 5 is put as
                // "5".
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else {
                    intent.putExtra(key, value instanceof JSONObject ? ((JSONObject) value).toJSONString() : String.valueOf(value));
                }
            }
        }
        // setup runs the activity through create, start, postCreate, resume and visible, so its
        // views exist before the permission answer below.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        if (activity instanceof LiveRoomActivity) {
            // The user grants what the room asks for.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // A new int array is all zeros, which is PERMISSION_GRANTED, so every requested
            // permission counts as granted.
            activity.onRequestPermissionsResult(LiveRoomActivity.REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS, permissions,
                    new int[permissions.length]);
            // The teacher publishes only now, into the room the setup recorded.
            teacherPublishes(teacherRoom, "Teacher");
        }
        // start.seconds defaults to 3; for example 5 keeps the loop running for 5000 ms, idling
        // the main looper 100 ms at a time.
        long end = System.currentTimeMillis() + Integer.getInteger("start.seconds", 3) * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn when the decor
        // view was never laid out. The file path is relative to the process's working directory.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window written to " + png.getAbsolutePath());
        }
        // Shows whether the screen closed itself during the run, as the control screen does when
        // it gets no url.
        System.out.println("finishing: " + activity.isFinishing());
    }

    private static void print(View view, String indent) {
        // Views whose id is not positive, View.NO_ID (-1) included, print a dash instead of a
        // name.
        String id = view.getId() > 0 ? safeName(view) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
                + (view.isShown() ? " shown" : " hidden"));
        // Depth first, with two more spaces of indent per level, so the printout mirrors the view
        // hierarchy.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids that
     * are not resource ids, such as generated ones; the raw number is printed instead.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
