/*
 * Runs a live class room screen: enter() starts it with a room JSON string, initView() reads the
 * room id, names and access token from that string and asks for camera, microphone and storage
 * permissions, and only when every permission is granted does init() request channel authorization
 * and wire up the menu, bottom bar and touch handling. The authorization reply reaches
 * handleChannelAuth through the LiveData observer registered in loadData. handleChannelAuth caches
 * the user, starts the RTC preview and joins, and opens the WebSocket, whose callbacks update the
 * two views and post bus events. Socket login fills clientId, clientName and userId, which
 * sendPicture and the views reuse. Leaving goes through release(), which tears down the video view
 * and socket and resets the LiveConfig counters.
 */
package com.alberen.app.activity;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.LiveChannelAuthModel;
import com.alberen.app.bean.LiveChannelAuthRequest;
import com.alberen.app.bean.LiveChatModel;
import com.alberen.app.bean.LiveChatSendFileModel;
import com.alberen.app.bean.LiveChatSendFileRequest;
import com.alberen.app.bean.LiveCoursewareModel;
import com.alberen.app.bean.LiveHandupModel;
import com.alberen.app.event.AppEvent;
import com.alberen.app.listener.IReceiveMessage;
import com.alberen.app.utils.CacheUtil;
import com.alberen.app.utils.CommonVM;
import com.alberen.app.utils.GlideUtil;
import com.alberen.app.utils.I18nHelper;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.PermissionHelper;
import com.alberen.app.utils.PowerUtils;
import com.alberen.app.utils.Utils;
import com.alberen.app.utils.WebSocketManager;
import com.alberen.app.view.CommonDialog;
import com.alberen.app.view.LiveBottomNavigatorView;
import com.alberen.app.view.LiveVideoAttachView;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.http.response.OnFailHandler;
import com.yc.framework.android.core.ui.activity.UiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends UiActivity<CommonVM> {

    /**
     * Intent extra key for the room JSON string passed by enter; initView reads roomId,
     * teacherName, roomTitle and accessToken from it.
     */
    private static final String KEY_JSON_INFO = "KEY_JSON_INFO";

    /**
     * 请求相机、录音和存储权限的请求码
     * 对应的回调为 {@link #onRequestPermissionsResult(int, String[], int[])} 函数
     */
    public static final int REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS = 123;

    /**
     * Video and courseware area: handleChannelAuth sets up RTC, teacher and host on it, and
     * adapterNotchScreen changes its layout params on orientation changes.
     */
    LiveVideoAttachView mLiveVideoAttachView;
    /**
     * Bottom bar with chat, participants, hand-up, mute and camera controls; it gets socket login
     * data and chat messages, and toggleFullScreen shows or hides its parts.
     */
    LiveBottomNavigatorView mBottomNavigatorView;
    View statusView;
    /**
     * Full-screen image overlay: onFullImage shows it with an image URL and a tap on it hides it
     * again.
     */
    ImageView fullIcon;
    /**
     * Parsed from the room JSON; sent in the auth and file requests and passed to the RTC view as
     * a string.
     */
    private int roomId;
    /**
     * Set only by the socket's onLoginSuccess, so a picture sent before socket login goes out with
     * null sender id and name.
     */
    private String clientId = null;
    private String clientName = null;
    private String teacherName = null;
    private String roomTitle = null;
    /**
     * Bearer token for the auth request header; initView also copies it into
     * MyApplication.accessToken.
     */
    private String token = null;
    /**
     * Set from the auth model after the WebSocket is initialized; hand-up messages are addressed
     * to it, so they carry null until authorization has been handled.
     */
    private String teacherId = null;
    /**
     * Written twice: from the auth model at the end of handleChannelAuth, then overwritten by
     * "from_uid" when the socket login succeeds.
     */
    private String userId = null;
    private PermissionHelper permissionHelper;
    /**
     * Set once in initData; when true, adapterNotchScreen also adds or removes the rule that
     * places the video below statusView.
     */
    private boolean hasNotch = false;
    private boolean isFullScreen = true;
    private int time = 10;
    private Timer timer;

    /**
     * Uses request code 2333; RESULT_OK is set only when the user confirms leaving in
     * onBackPressedSupport.
     */
    public static void enter(Activity activity, String json) {
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        intent.putExtra(KEY_JSON_INFO, json);
        activity.startActivityForResult(intent, 2333);
    }

    @Override
    public CommonVM createViewModel() {
        return createViewModel(CommonVM.class);
    }

    /**
     * Returns false for the base class's back and swipe-back options; leaving the room is handled
     * in onBackPressedSupport instead.
     */
    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    /**
     * Steps run in a set order: the room JSON is parsed before permissions are requested, because
     * a full grant leads to init(), which uses roomId, token, roomTitle and teacherName.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        permissionHelper = new PermissionHelper(this);
        if (!PowerUtils.isIgnoringBatteryOptimizations(LiveRoomActivity.this)) {
            PowerUtils.requestIgnoreBatteryOptimizations(this);
        }
        String json = getIntent().getStringExtra(KEY_JSON_INFO);
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // getInteger yields an Integer that is unboxed here, so the JSON must contain roomId
            // or this line throws.
            roomId = jsonObject.getInteger("roomId");
            teacherName = jsonObject.getString("teacherName");
            roomTitle = jsonObject.getString("roomTitle");
            token = jsonObject.getString("accessToken");
            MyApplication.accessToken = token;
        }
        // All four permissions are asked for in one request; the answer arrives in
        // onRequestPermissionsResult under code 123.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, LiveRoomActivity.REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS);

        // Registers the event subscriber methods (language change, chat picture, full image)
        // before the language event below is posted; onDestroy unregisters.
        BusUtil.register(this);
        // initimmersionbar
        setImmersionBar();

        // Keeps the display awake for as long as this window is shown during the live session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        I18nHelper.postUpdateWeexAndH5event();
        I18nHelper.updateLocalViewResources(this);
        BusUtil.post(new AppEvent.ChangeLanguageUpdateResourceEvent());
        fullIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullIcon.setVisibility(View.GONE);
            }
        });
    }

    private void getChannelAuth() {
        String json = getIntent().getStringExtra(KEY_JSON_INFO);
        if (!TextUtils.isEmpty(json)) {
            String authStr = JSONObject.parseObject(json).getString("auth");
            LiveChannelAuthModel model = JSONObject.parseObject(authStr, LiveChannelAuthModel.class);
            if (model != null) {
                handleChannelAuth(model);
            }
        }
    }

    /**
     * The loop stops at the first denied permission, so the list holds at most one name. For
     * example, results [granted, denied, denied, granted] give a list of just RECORD_AUDIO and the
     * settings dialog names only that one. An empty result array, which Android returns when the
     * request is interrupted, leaves the list empty and init() runs. Any denial means init() is
     * not called from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //如果没有,则加入数组
                    permissionList.add(permissions[i]);
                    break;
                }
            }
            if (permissionList.size() == 0) {
                init();
            } else {
                showSetting(permissionList);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Turns the permission names into readable text, puts them into the string resource message
     * and shows a dialog that cannot be cancelled. The positive button opens the app's system
     * settings through AndPermission. Neither button asks again or calls init(), so the room does
     * not start from this dialog.
     */
    public void showSetting(List<String> permissionList) {
        List<String> permissionNames = Permission.transformText(this, permissionList);
        String message = getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        Setting setting = AndPermission.with(this).runtime().setting();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setting.start();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Detects a notch once, then applies the portrait layout for the first display.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        hasNotch = NotchUtils.hasNotchScreen(this);
        adapterNotchScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE selects the landscape branch; any other value, including
     * Configuration.ORIENTATION_PORTRAIT as passed by toggleFullScreen, gets the portrait
     * settings. Landscape removes the bottom margin and, on notched screens, drops the BELOW rule
     * so the video fills the height. Portrait sets a 68dp bottom margin and, on notched screens,
     * places the video below statusView.
     */
    private void adapterNotchScreen(int orientation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLiveVideoAttachView.getLayoutParams();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.bottomMargin = 0;
            if (hasNotch) {
                params.removeRule(RelativeLayout.BELOW);
            }
        } else {
            // 68dp is converted to pixels, e.g. 204 px at a density of 3.
            params.bottomMargin = (int) Utils.dp2px(this, 68);
            if (hasNotch) {
                params.addRule(RelativeLayout.BELOW, R.id.statusView);
            }
        }
    }

    /**
     * Posted by the language menu item in init(); reapplies localized resources and sends the
     * update event on to other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(AppEvent.ChangeLanguageEvent e) {
        I18nHelper.postUpdateWeexAndH5event();
        I18nHelper.updateLocalViewResources(this);

        BusUtil.post(new AppEvent.ChangeLanguageUpdateResourceEvent());
    }

    /**
     * A picture chosen in the chat is uploaded with the socket identity that is current when the
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatPictureEvent(AppEvent.ChatPictureResultEvent e) {
        sendPicture(e.filePath);
        Log.e("ZHHACH", "REQUEST_CODE_LIVE_TAKE_PHOTO");
    }

    /**
     * Shows the overlay before loading the image into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullImage(AppEvent.FullImageEvent e) {
        fullIcon.setVisibility(View.VISIBLE);
        GlideUtil.showImage(fullIcon, e.url);
        Log.e("ZHHACH", "FullImage " + e.url);
    }

    /**
     * Both observers are bound to this activity's lifecycle: auth replies from requestChannelAuth
     * go to handleChannelAuth, and upload replies from sendPicture go to handleSendFileSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        getViewModel().getChannelAuthLD().observe(this, new Observer<LiveChannelAuthModel>() {
            @Override
            public void onChanged(@Nullable LiveChannelAuthModel response) {
                handleChannelAuth(response);
            }
        });
        getViewModel().getLiveChatSendFileLD().observe(this, new Observer<LiveChatSendFileModel>() {
            @Override
            public void onChanged(@Nullable LiveChatSendFileModel response) {
                handleSendFileSuccess(response);
            }
        });
    }

    /**
     * Sends with the socket client id and name current at call time. The reply arrives through
     * getLiveChatSendFileLD and is forwarded as a bus event.
     */
    private void sendPicture(String filePath) {
        LiveChatSendFileRequest request = new LiveChatSendFileRequest();
        request.email = CacheUtil.getUserEmail();
        request.roomId = roomId;
        request.from_client_id = clientId;
        request.from_client_name = clientName;
        request.filePath = filePath;
        getViewModel().getLiveChatSendFile(request);
    }

    /**
     * Passes the upload reply on over the bus to whatever subscribes to
     * HandleLiveChatPictureResultEvent.
     */
    private void handleSendFileSuccess(LiveChatSendFileModel response) {
        Log.e("ZHHACH", "LiveChatSendFileModel = " + response.toString());
        BusUtil.post(new AppEvent.HandleLiveChatPictureResultEvent(response));
    }

    /**
     * Order matters: the user is cached, the RTC engine is initialized and preview started before
     * join(), the hands-up limit goes to both views and to the global LiveConfig.maxJoinNum, and
     * then the socket is opened. teacherId, userId and the host id are set last, after the socket
     * callbacks are registered.
     */
    private void handleChannelAuth(LiveChannelAuthModel liveChannelAuthModel) {
        CacheUtil.updateUser(liveChannelAuthModel.getUserName(), liveChannelAuthModel.getEmail(),
                liveChannelAuthModel.getUserId(), liveChannelAuthModel.getAvatar(), liveChannelAuthModel.getTeacherId());

        Log.e("ZHHACH", "liveChannelAuthModel = " + liveChannelAuthModel.toString());
        mLiveVideoAttachView.setUserId(liveChannelAuthModel.getLiveJoinChannelModel().getUserid());
        // userId here is the field as it stands before this method reassigns it below, so on the
        // first authorization it is still null unless a socket login has already set it.
        mLiveVideoAttachView.initRTCEngineAndStartPreview(liveChannelAuthModel.getLiveJoinChannelModel(), userId, roomId + "");
        mLiveVideoAttachView.join();
        mLiveVideoAttachView.setMaxJoinPeople(liveChannelAuthModel.getHandsLimit());
        mBottomNavigatorView.setMaxJoinPeople(liveChannelAuthModel.getHandsLimit());
        // Shared global limit; release() sets it back to 0.
        LiveConfig.maxJoinNum = liveChannelAuthModel.getHandsLimit();
        // The manager is a process-wide singleton; each callback below runs against this
        // activity's views.
        WebSocketManager.getInstance().init(liveChannelAuthModel, roomId, new IReceiveMessage() {
            @Override
            public void onConnectSuccess() {
                Log.e("WebSocketManager", "onConnectSuccess");
            }

            @Override
            public void onConnectFailed() {
                Log.e("WebSocketManager", "onConnectFailed");
            }

            @Override
            public void onClose() {
                Log.e("WebSocketManager", "onClose");
            }

            // Reads count, client_id, client_name and from_uid from the login JSON; count is
            // unboxed, so the message must contain it. The online count is posted only when the
            // bottom bar exists.
            @Override
            public void onLoginSuccess(String s, List<AttendenceBean> list) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                int count = jsonObject.getInteger("count");
                clientId = jsonObject.getString("client_id");
                clientName = jsonObject.getString("client_name");
                userId = jsonObject.getString("from_uid");
                if (mBottomNavigatorView != null) {
                    mBottomNavigatorView.setUserClient(clientId, clientName, userId, list);
                    BusUtil.post(new AppEvent.OnLineNumEvent(count));
                }
            }

            @Override
            public void onChatMessage(LiveChatModel data) {
                Log.e("WebSocketManager", "onChatMessage = " + data.toString());
                if (mBottomNavigatorView != null) {
                    mBottomNavigatorView.addChatMessage(data);
                }
            }

            @Override
            public void onLoadChatMessage(List<LiveChatModel> data) {
                Log.e("WebSocketManager", "onLoadChatMessage = " + data.toString());
                if (mBottomNavigatorView != null) {
                    mBottomNavigatorView.addChatMessageList(data);
                }
            }

            // Hands the courseware model, the raw message and the auth model captured by this
            // listener to the video view.
            @Override
            public void onCoursewareMessage(LiveCoursewareModel model, String message) {
                Log.e("WebSocketManager", "onCoursewareMessage = " + model.toString());

                if (model != null && mLiveVideoAttachView != null) {
                    Log.e("WebSocketManager", "onCoursewareMessageRun = " + model.toString());
                    mLiveVideoAttachView.initCoursewarePreview(model, liveChannelAuthModel, message);
                }
            }

            @Override
            public void onHandupMessage(LiveHandupModel model) {
                Log.e("WebSocketManager", "onHandupMessage = " + model.toString());

                if (model != null && mLiveVideoAttachView != null) {
                    mLiveVideoAttachView.handupResult(model);
                }
            }

            // Media playback progress arrives as a courseware model and goes to the video view.
            @Override
            public void onGetMediaProgress(LiveCoursewareModel model) {
                Log.e("WebSocketManager", "onGetMediaProgressMessage = " + model.toString());
                if (model != null && mLiveVideoAttachView != null) {
                    mLiveVideoAttachView.handupProgress(model);
                }
            }

            // Student and teacher logouts both post the same removal event keyed by user id.
            @Override
            public void onLogout(String userId) {
                BusUtil.post(new AppEvent.OnLinePeopleRemoveEvent(userId));
            }

            // A newly joined attendee is posted as an add event for the participant list.
            @Override
            public void onUpdateList(AttendenceBean attendenceBean) {
                BusUtil.post(new AppEvent.OnLinePeopleAddEvent(attendenceBean));
            }

            // Mute and camera state pushed by the server are mirrored in the bottom bar buttons.
            @Override
            public void onMute(boolean isMute) {
                if (mBottomNavigatorView != null) {
                    mBottomNavigatorView.setMute(isMute);
                }
            }

            @Override
            public void onCamera(boolean isCamera) {
                if (mBottomNavigatorView != null) {
                    mBottomNavigatorView.setCamera(isCamera);
                }
            }

            // Shows a one-button dialog that cannot be dismissed. Confirming releases the room and
            // calls the base class's back handling directly, which skips this class's own back
            // override with its leave confirmation, unPublish and setResult.
            @Override
            public void onCloseLiveRoom() {
                CommonDialog mDialog = new CommonDialog(LiveRoomActivity.this)
                        .setMessage(getString(R.string.live_reset_tip))
                        .setSingle(true)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                release();
                                LiveRoomActivity.super.onBackPressedSupport();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            // Leaves only the RTC channel; the socket stays connected.
            @Override
            public void onLeaveChannel() {
                mLiveVideoAttachView.leave();
            }

            // Same flow as onCloseLiveRoom, with the single-login message.
            @Override
            public void onSingleLogin() {
                CommonDialog mDialog = new CommonDialog(LiveRoomActivity.this)
                        .setMessage(getString(R.string.single_login_tip))
                        .setSingle(true)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                release();
                                LiveRoomActivity.super.onBackPressedSupport();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            public void onTeacherLogout(String userId) {
                BusUtil.post(new AppEvent.OnLinePeopleRemoveEvent(userId));
            }

            // Server-driven host change; the initial host comes from the auth model at the end of
            // handleChannelAuth.
            @Override
            public void onChangeHost(String host) {
                mLiveVideoAttachView.setHostId(host);
            }

            @Override
            public void onJoinChannel() {

            }


            @Override
            public void onMessage(String s) {
            }

        });
        teacherId = liveChannelAuthModel.getTeacherId();
        userId = liveChannelAuthModel.getUserId();
        mLiveVideoAttachView.setTeacherId(teacherId);
        mLiveVideoAttachView.setHostId(liveChannelAuthModel.getHostingUid());
    }

    /**
     * Called only from onRequestPermissionsResult once no permission was denied. It starts
     * authorization, wires the bottom bar callbacks, shows the room title and teacher name, sets
     * the menu callbacks and installs the touch handler that swaps video and courseware.
     */
    private void init() {
        requestChannelAuth();
        setBottomBarSelectListener();
        mLiveVideoAttachView.setRoomInfo(roomTitle, teacherName);
        mLiveVideoAttachView.setOnMenuListener(new LiveVideoAttachView.OnMenuListener() {
            @Override
            public void onBack() {
                onBackPressedSupport();
            }

            @Override
            public void onLanguage(ImageView ivMore) {
                BusUtil.post(new AppEvent.ChangeLanguageEvent());
            }

            // Toggles the bar; only showing it plays the enter animation.
            @Override
            public void onMenu() {
                if (mBottomNavigatorView.llBar.getVisibility() == View.VISIBLE) {
                    mBottomNavigatorView.llBar.setVisibility(View.GONE);
                } else {
                    mBottomNavigatorView.llBar.setVisibility(View.VISIBLE);
                    Animation enterAnim = AnimationUtils.loadAnimation(LiveRoomActivity.this, R.anim.layout_item_anim_set);
                    LayoutAnimationController layoutAnimationController = new LayoutAnimationController(enterAnim);
                    layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
                    layoutAnimationController.setDelay(0.5f);

                    mBottomNavigatorView.llBar.setAnimation(enterAnim);
                }
            }

            @Override
            public void onOrientation() {
                toggleFullScreen();

            }

            @Override
            public void onUserEnter(String type, String clientId, boolean preview) {
            }
        });
        // Returns false, so the bottom view still gets every touch; this listener only watches
        // ACTION_DOWN. Landscape example, 2400 px wide at density 3 (176dp = 528 px, 36dp = 108
        // px, 60dp = 180 px, 200dp = 600 px): a press at x < 1872 swaps, and so does one with 1872
        // < x < 2292 and 180 < y < 600. Portrait example, 1080 × 2340 px at density 3: a press
        // swaps when 606.7 < y < 2340 − 504 = 1836.
        mBottomNavigatorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getX() < getWindowManager().getDefaultDisplay().getWidth() - Utils.dp2px(LiveRoomActivity.this, 176)) {
                        Log.i("onTouch", "ORIENTATION_LANDSCAPE");
                        mLiveVideoAttachView.exchangeVideoAndCourseView();
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getWindowManager().getDefaultDisplay().getWidth() - Utils.dp2px(LiveRoomActivity.this, 176) < motionEvent.getX() && motionEvent.getX() < getWindowManager().getDefaultDisplay().getWidth() - Utils.dp2px(LiveRoomActivity.this, 36) && motionEvent.getY() > Utils.dp2px(LiveRoomActivity.this, 60) && motionEvent.getY() < Utils.dp2px(LiveRoomActivity.this, 200)) {
                        Log.i("onTouch", "ORIENTATION_LANDSCAPE");
                        mLiveVideoAttachView.exchangeVideoAndCourseView();
                    }
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() > getWindowManager().getDefaultDisplay().getWidth() / 1.78 && motionEvent.getY() < getWindowManager().getDefaultDisplay().getHeight() - Utils.dp2px(LiveRoomActivity.this, 168)) {
                        Log.i("onTouch", "ORIENTATION_PORTRAIT");
                        mLiveVideoAttachView.exchangeVideoAndCourseView();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sends room id and cached email with a Bearer header. The success reply is not returned here;
     * it comes through the getChannelAuthLD observer from loadData. On every failure it logs and
     * issues the same request again, and it keeps doing so until one succeeds.
     */
    private void requestChannelAuth() {
        LiveChannelAuthRequest request = new LiveChannelAuthRequest(roomId, CacheUtil.getUserEmail());
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + token);
        Log.e("ZHHACH", "requestChannelAuth");
        getViewModel().getChannelAuth(request, header, new OnFailHandler(0, new FailHandlerListener() {
            @Override
            public void onFailHandler(int code, ErrorType type, String msg, String detailMsgEn, Object data) {
                Log.e("ZHHACH", "requestChannelAuth error = " + msg + " " + detailMsgEn + "  request=" + request.toString());
                requestChannelAuth();
            }
        }));
    }

    /**
     * Bottom bar callbacks: mute and camera clicks go to the RTC view. In landscape, opening chat
     * or participants hides the video view's overlay. Hand-up sends a socket message addressed to
     * teacherId.
     */
    private void setBottomBarSelectListener() {
        mBottomNavigatorView.setOnItemSelectedListener(new LiveBottomNavigatorView.OnItemClickListener() {
            @Override
            public void onWindowClose(int type) {
                if (type == mBottomNavigatorView.TYPE_PEOPLE) {
                    isFullScreen = true;


                } else if (type == mBottomNavigatorView.TYPE_CHAT) {
                    isFullScreen = true;

                }
            }

            @Override
            public void onMuteClick(boolean isMute) {
                mLiveVideoAttachView.changeMuteMode(isMute);
            }

            @Override
            public void onTurnOffCameraClick(boolean isOff) {
                mLiveVideoAttachView.changeCameraMode(isOff);
            }


            @Override
            public void onItemClick(int key) {
                if (key == LiveBottomNavigatorView.IconEnums.CHAT.key) {
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        mLiveVideoAttachView.setViewVisible(View.GONE);
                    }
                    Log.e("ZHHACH", "聊天");

                } else if (key == LiveBottomNavigatorView.IconEnums.HANDUP.key) {
                    Log.e("ZHHACH", "举手");
                    WebSocketManager.getInstance().sendMessage(LiveConfig.getHandupMessageData(teacherId));
                } else if (key == LiveBottomNavigatorView.IconEnums.JOINPEOPLE.key) {
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        mLiveVideoAttachView.setViewVisible(View.GONE);
                    }
                    Log.e("ZHHACH", "参与人");
                }

            }
        });
    }

    /**
     * Undoes the landscape full-screen state: it clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS,
     * makes the system UI visible, and then ImmersionBar uses statusView as the status bar spacer
     * with light icons on both bars.
     */
    public void setImmersionBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT < 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        ImmersionBar.with(this)
                .navigationBarEnable(true)
                .navigationBarDarkIcon(false)
                .statusBarView(statusView)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Passes stop and resume on to the video view; the null checks cover calls that arrive before
     * the view is bound.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLiveVideoAttachView != null) {
            mLiveVideoAttachView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLiveVideoAttachView != null) {
            mLiveVideoAttachView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the room while its views are still bound, then unregisters from the bus;
        // super.onDestroy() unbinds the views.
        release();
        BusUtil.unregister(this);
        super.onDestroy();
    }


    /**
     * Decides from the current configuration, not from a stored flag. From landscape it restores
     * the bars, returns to portrait, shows the bottom view and applies the portrait layout. From
     * portrait it goes to landscape: if the chat or participants panel is open, it keeps that
     * panel and hides the bottom background; otherwise it hides the button bar and sets
     * FLAG_FULLSCREEN, which setImmersionBar clears again on the way back.
     */
    public void toggleFullScreen() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            setImmersionBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mBottomNavigatorView.setVisibility(View.VISIBLE);


            adapterNotchScreen(Configuration.ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            isFullScreen = true;
            if (mBottomNavigatorView.flChatContainer.getVisibility() == View.VISIBLE) {
                mBottomNavigatorView.setVisibility(View.VISIBLE);
                mBottomNavigatorView.bottom_bg.setVisibility(View.GONE);
            } else if (mBottomNavigatorView.flJoinPeopleContainer.getVisibility() == View.VISIBLE) {
                mBottomNavigatorView.setVisibility(View.VISIBLE);
                mBottomNavigatorView.bottom_bg.setVisibility(View.GONE);
            } else {
                mBottomNavigatorView.setVisibility(View.VISIBLE);
                mBottomNavigatorView.llBar.setVisibility(View.GONE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            adapterNotchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * In any orientation other than portrait, back only returns to portrait. In portrait it asks
     * for confirmation, and confirming unpublishes the stream, releases the room, sets RESULT_OK
     * and finishes. Cancelling keeps the user in the room.
     */
    @Override
    public void onBackPressedSupport() {
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_PORTRAIT) {
            toggleFullScreen();
        } else {
            new CommonDialog(this).setMessage(getString(R.string.live_leave_tip))
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mLiveVideoAttachView.unPublish();
                    release();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onNegativeClick() {
                }
            }).show();
        }
    }

    /**
     * Can be called more than once: from the close and single-login dialogs, from the leave
     * dialog, and again from onDestroy. It resets both shared LiveConfig counters so the next room
     * starts from zero.
     */
    private void release() {
        if (mLiveVideoAttachView != null) {
            mLiveVideoAttachView.onDestroy();
        }
        WebSocketManager.getInstance().close();
        LiveConfig.maxJoinNum = 0;
        LiveConfig.currentJoinNum = 0;
    }
}
