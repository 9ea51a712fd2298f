/*
 * Builds the live-class screen. It joins an AliRtc interactive-live channel and renders the
 * teacher's camera, the host's screen share and a courseware view into two containers that can be
 * swapped, while other participants appear in an online-user strip. Callers set the teacher, host
 * and user ids, call initRTCEngineAndStartPreview to create the engine and store the join data,
 * then call join. Engine callbacks move to the UI thread and sort each remote user by the id after
 * '|' in its display name. Hand-up and invite results start or stop local publishing, and many
 * changes are also posted as AppEvent objects on the EventBus. onConfigurationChanged rearranges
 * the containers for landscape or portrait, and the lifecycle methods pause, resume and destroy
 * the engine and the courseware view.
 */
package com.alberen.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.bean.LiveChannelAuthModel;
import com.alberen.app.bean.LiveCoursewareModel;
import com.alberen.app.bean.LiveHandupModel;
import com.alberen.app.bean.LiveJoinChannelModel;
import com.alberen.app.event.AppEvent;
import com.alberen.app.utils.CacheUtil;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.Utils;
import com.alberen.app.utils.WebSocketManager;
import com.gyf.immersionbar.NotchUtils;
import com.yc.framework.android.core.event.BusUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.sdk.SophonSurfaceView;

public class LiveVideoAttachView extends BindFrameLayout {
    private static final String TAG = LiveVideoAttachView.class.getName();
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.topContainer)
    AspectRatioFrameLayout topContainer;
    @BindView(R.id.coverimage)
    View coverImage;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ivTitleBack)
    ImageView ivTitleBack;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.battery_view)
    BatteryView batteryView;
    @BindView(R.id.tvTopLanguage)
    TextView tvTopLanguage;
    @BindView(R.id.ivLand)
    ImageView ivLand;
    @BindView(R.id.ivLandPortrait)
    ImageView ivLandPortrait;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.flContainer)
    LiveOnLineUserView flContainer;
    private boolean hasNotch = false;
    private OnMenuListener mOnMenuListener;
    /**
     * True from publish() until unPublish(). The invite branch of handupResult uses it to ignore a
     * second "yes" while publishing and a "no" while not publishing.
     */
    private boolean isPublish = false;
    private boolean isChangeHost = false;
    /**
     * channelModel, roomId and joinPeopleUid are stored by initRTCEngineAndStartPreview so that
     * join() can run later without arguments.
     */
    private LiveJoinChannelModel channelModel;
    private String roomId;
    private String joinPeopleUid;
    /**
     * Null until initRTCEngineAndStartPreview runs, and null again after processOccurError
     * destroys it. This is why most methods check it before use.
     */
    private AliRtcEngine mAliRtcEngine;
    /**
     * Channel-level callbacks. The ones that touch views move to the UI thread first.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            ThreadUtils.runOnUiThread(() -> {
                // A result of 0 counts as a successful join and reveals the landscape button. Any
                // other code is shown in a toast.
                if (result == 0) {
                    ivLand.setVisibility(VISIBLE);
                } else {
                    showToast("加入频道失败 错误码: " + result);
                }
            });

        }

        @Override
        public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
            // Subscription changes go through the same redraw path as newly available tracks, with
            // unPublish false.
            updateRemoteDisplay(uid, audioTrack, videoTrack, false);
        }

        @Override
        public void onOccurError(int error) {
            // Depending on the code, this either ends the screen with a dialog or destroys and
            // rebuilds the engine.
            processOccurError(error);
            Log.e(TAG, "onOccurError error = " + error);
        }

        @Override
        public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role aliRTCSDK_Client_Role,
                                       AliRtcEngine.AliRTCSDK_Client_Role aliRTCSDK_Client_Role1) {
            Log.e(TAG, "onUpdateRoleNotify oldRole = " + aliRTCSDK_Client_Role + ", newRole = " + aliRTCSDK_Client_Role1);
        }

        @Override
        public void onPublishChangedNotify(int result, boolean isPublished) {
            Log.e(TAG, "onPublishChangedNotify result = " + result + ", isPublished = " + isPublished);
        }

        @Override
        public void onUnsubscribeResult(int i, String s) {

        }
    };
    /**
     * Per-user notifications. Each one leads to addRemoteUser, removeRemoteUser or
     * updateRemoteDisplay, and those hop to the UI thread themselves.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
            // An unpublish is reported as no audio and no video with unPublish set to true, so
            // updateRemoteDisplay removes a non-teacher's tile instead of updating it.
            updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo, true);
        }

        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            addRemoteUser(uid);
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            removeRemoteUser(uid);
        }

        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                                 AliRtcEngine.AliRtcVideoTrack videoTrack) {
            updateRemoteDisplay(uid, audioTrack, videoTrack, false);
        }

        @Override
        public void onUserAudioMuted(final String uid, final boolean isMute) {
            super.onUserAudioMuted(uid, isMute);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The mute flag goes both to the local strip and to the EventBus, so other
                    // views showing the same user can update their icon.
                    flContainer.updateMuteData(uid, isMute);
                    BusUtil.post(new AppEvent.UpdateMuteDataEvent(uid, isMute));
                    Log.e(TAG, "onUserAudioMuted isMute = " + isMute);
                }
            });

        }

        @Override
        public void onUserVideoMuted(final String uid, final boolean isMute) {
            super.onUserVideoMuted(uid, isMute);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //老师的设备静音
                    if (!TextUtils.isEmpty(uid) && uid.contains(teacherId)) {
                        // The teacher is matched here by uid.contains(teacherId) on the RTC uid,
                        // not by the display-name suffix that isTeacher uses. A teacher video mute
                        // shows the cover image, and the uid is remembered as teacherUid so
                        // removeRemoteUser can tell when the teacher leaves.
                        coverImage.setVisibility(isMute ? VISIBLE : GONE);
                        teacherUid = uid;
                    } else {
                        // Any other user's video mute changes only that user's camera state in the
                        // strip and in EventBus listeners.
                        flContainer.updateCameraData(uid, isMute);
                        BusUtil.post(new AppEvent.UpdateCamerDataEvent(uid, isMute));
                    }
                    Log.e(TAG, "onUserVideoMuted isMute = " + isMute + ", uid = " + uid);
                }
            });
        }
    };
    /**
     * Created lazily by initCoursewarePreview or initRTCEngineAndStartPreview. It is placed in
     * whichever of topContainer and bottomContainer does not hold mLocalView.
     */
    private LiveCourcewareView mLiveCourcewareView;
    /**
     * Surface of the teacher's remote camera, assigned in the teacher branch of
     * updateRemoteDisplay and moved between containers by exchangeVideoAndCourseView.
     */
    private SophonSurfaceView mLocalView;
    /**
     * teacherId and hostId are compared with the part after '|' in remote display names.
     * teacherUid is the RTC uid actually seen for the teacher, and it is cleared by
     * onRemoveOnlinePeopleEvent.
     */
    public String teacherId;
    public String teacherUid;
    public String hostId;
    public String userId;
    public String roomTitle;
    public String teacherName;
    /**
     * Surface of the host's screen share. It is reassigned from the screen canvas on every host
     * update, so a host update without a screen track sets it to null.
     */
    private SophonSurfaceView screenLocalView;
    /**
     * This user's own camera preview surface. It is created once, reused on each publish, and
     * hidden in unPublish instead of being released.
     */
    private SophonSurfaceView surfaceView;

    public LiveVideoAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The null checks let this run before the views are bound. initView applies the stored title
     * and name again once binding is done.
     */
    public void setRoomInfo(String roomTitle, String teacherName) {
        this.roomTitle = roomTitle;
        this.teacherName = teacherName;
        if (tvCourseTitle != null) {
            tvCourseTitle.setText(roomTitle);
        }
        if (tvTeacherName != null) {
            tvTeacherName.setText(teacherName);
        }
    }


    public LiveVideoAttachView(Context context) {
        this(context, null);
    }

    public LiveVideoAttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void initView(Context context, View view) {
        // Only a notch check and filling in the title texts happen at bind time. The RTC setup is
        // left to initRTCEngineAndStartPreview.
        hasNotch = NotchUtils.hasNotchScreen(view);
        tvCourseTitle.setText(roomTitle);
        tvTeacherName.setText(teacherName);
    }


    /**
     * Puts the courseware view into the container opposite the teacher camera. For example, if
     * mLocalView sits in topContainer, the courseware goes to index 0 of bottomContainer. If there
     * is no teacher camera, it goes to the bottom. If mLocalView exists but is detached, it is not
     * added anywhere. The view is only added while it has no parent, so repeated calls just reload
     * its content.
     */
    public void initCoursewarePreview(LiveCoursewareModel courseware, LiveChannelAuthModel authModel, String roomId) {
        if (mLiveCourcewareView == null) {
            mLiveCourcewareView = new LiveCourcewareView(getContext(), channelModel);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.topMargin = (int) Utils.dp2px(getContext(), 0);
        } else {
            params.topMargin = (int) Utils.dp2px(getContext(), 0);
        }
        // A view can have only one parent, so adding it again while attached would throw. The
        // parent check prevents that.
        if (mLiveCourcewareView.getParent() == null) {
            if (mLocalView != null) {
                ViewGroup parent = (ViewGroup) mLocalView.getParent();
                if (parent != null) {
                    if (parent.getId() == R.id.topContainer) {
                        // Index 0 puts the view first in the FrameLayout, so it is drawn beneath
                        // children that are already in the container.
                        bottomContainer.addView(mLiveCourcewareView, 0, params);
                    } else {
                        topContainer.addView(mLiveCourcewareView, 0, params);
                    }
                }
            } else {
                bottomContainer.addView(mLiveCourcewareView, 0, params);
            }
        }

        mLiveCourcewareView.initCoursewareView(courseware, roomId);

    }

    /**
     * Must run before join(), because join reads the model, user id and room id stored here, and
     * joinChannel returns early while the engine or the model is null.
     */
    public void initRTCEngineAndStartPreview(LiveJoinChannelModel channelModel, String userId, String roomId) {
        this.channelModel = channelModel;
        this.roomId = roomId;
        this.joinPeopleUid = userId;
        //设置H5兼容模式
        AliRtcEngine.setH5CompatibleMode(1);
        // The engine and its two callback objects are set up only once. processOccurError sets
        // mAliRtcEngine to null before calling this again, and that is how a fresh instance is
        // created.
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(MyApplication.getContext());
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            // 设置角色为互动者
            mAliRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
        }

        if (mLiveCourcewareView == null) {
            mLiveCourcewareView = new LiveCourcewareView(getContext(), channelModel);
        }
    }


    /**
     * Uses the values stored by initRTCEngineAndStartPreview. Before that call, joinChannel
     * returns without doing anything.
     */
    public void join() {
        this.joinChannel(channelModel, joinPeopleUid, roomId);
    }

    /**
     * Leaves the channel but keeps the engine, so join can be called again later. onDestroy is
     * what destroys the engine.
     */
    public void leave() {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.leaveChannel();
        }
    }


    /**
     * 设置本地预览视图
     */
    private void initLocalView() {
        // First of the three publishing steps (initLocalView, startPreview, publish) that
        // handupResult runs. It binds the camera track to the reusable preview surface, puts the
        // current user into the strip as a self tile, and posts events so other views show it too.
        AliRtcEngine.AliVideoCanvas localCanvas = new AliRtcEngine.AliVideoCanvas();

        if (surfaceView == null) {
            surfaceView = new SophonSurfaceView(getContext());
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Together with the translucent pixel format, these z-order settings draw the video
            // surface above the window's other content.
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
        }

        surfaceView.setVisibility(VISIBLE);
        localCanvas.view = surfaceView;
        localCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        // The canvas is only registered when an engine exists. The self tile below is added to the
        // strip either way.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setLocalViewConfig(localCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }

        // The entry for userId is filled in as the self tile. Its camera surface is the same view
        // that the engine renders into.
        ChartUserBean data = flContainer.createDataIfNull(userId);
        data.mUserId = userId;
        data.mIsSelf = true;
        data.mUserName = CacheUtil.getUserName();
        data.mCameraSurface = localCanvas.view;
        data.mIsCameraFlip = localCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
        flContainer.updateData(data, true);
        // The interaction event is sent with joinPeopleUid, the id stored at init, while the tile
        // is keyed by the userId field.
        BusUtil.post(new AppEvent.OnInteracteMsgEvent(joinPeopleUid, true));
        BusUtil.post(new AppEvent.UpdateDateEvent(data));
    }

    /**
     * Exceptions from the SDK preview are caught and printed, so a failed preview does not stop
     * the publish step that handupResult runs next.
     */
    private void startPreview() {
        if (mAliRtcEngine == null) {
            return;
        }
        try {
            mAliRtcEngine.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布本地音视频流
     */
    private void publish() {
        // Needs an existing engine, because it calls it without a null check. Listeners are told
        // about the allowed hand-up before the audio and camera publish flags are turned on and
        // the stream is published as an interactive role.
        BusUtil.post(new AppEvent.HandupAllowEvent(true));
        mAliRtcEngine.configLocalAudioPublish(true);
        mAliRtcEngine.configLocalCameraPublish(true);
        mAliRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
        mAliRtcEngine.publish();
        isPublish = true;
    }

    //取消发布，停止采集音视频
    public void unPublish() {
        // Runs in this order: the UI and listeners are updated, local capture stops, both publish
        // flags are turned off, the role becomes AliRTCSDK_live, and publish() is called again.
        // That final publish applies the empty configuration, which stops the outgoing stream.
        BusUtil.post(new AppEvent.HandupAllowEvent(false));
        BusUtil.post(new AppEvent.RemoveDateEvent(userId));
        flContainer.removeData(userId, true);
        if (mAliRtcEngine != null) {
            mAliRtcEngine.stopAudioCapture();
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.configLocalAudioPublish(false);
            mAliRtcEngine.configLocalCameraPublish(false);
            mAliRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
            mAliRtcEngine.publish();

        }
        // The preview surface is only hidden, so initLocalView can show it again on the next
        // publish without creating a new one.
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
        BusUtil.post(new AppEvent.OnInteracteMsgEvent(joinPeopleUid, false));
        isPublish = false;
    }

    /**
     * @param model        频道鉴权信息
     * @param userId       连麦用户 id
     * @param conferenceId 频道 id
     */
    public void joinChannel(LiveJoinChannelModel model, String userId, String conferenceId) {
        // The auth fields come from the server-issued model. The gslb list is copied into an array
        // sized from the list. The display name sent with the join is "userName|userId", and
        // isHost, isTeacher and noticeJoinPeopleStatusChange read the part after '|'.
        if (mAliRtcEngine == null || model == null) {
            return;
        }
        // 配置授权鉴权信息
        AliRtcAuthInfo aliRtcAuthInfo = new AliRtcAuthInfo();
        aliRtcAuthInfo.setAppid(model.getAppid());
        aliRtcAuthInfo.setNonce(model.getNonce());
        aliRtcAuthInfo.setGslb(model.getGslb().toArray(new String[model.getGslb().size()]));
        aliRtcAuthInfo.setTimestamp(model.getTimestamp());
        aliRtcAuthInfo.setToken(model.getToken());
        // Adding an empty string makes a String from conferenceId. A null id becomes the text
        // "null".
        aliRtcAuthInfo.setConferenceId(conferenceId + "");
        aliRtcAuthInfo.setUserId(model.getUserid());
        // Automatic publishing is off and automatic subscribing is on. The user receives
        // everyone's streams but only sends after publish() runs on an approved hand-up or invite.
        mAliRtcEngine.setAutoPublishSubscribe(false, true);
        // 使用互动直播模式
        mAliRtcEngine.setChannelProfile(AliRtcEngine.AliRTCSDK_Channel_Profile.AliRTCSDK_Interactive_live);
        // 加入频道
        mAliRtcEngine.joinChannel(aliRtcAuthInfo, CacheUtil.getUserName() + "|" + CacheUtil.getUserId());

    }

    /**
     * Handles a remote user coming online. The engine is asked for the user's info on the UI
     * thread, and teachers are skipped because their video is handled in updateRemoteDisplay. A
     * non-teacher gets a tile only if it already has a camera or audio track, but onUserEnter is
     * called for every non-teacher found.
     */
    private void addRemoteUser(final String uid) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                final AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(uid);
                if (remoteUserInfo == null) {
                    return;
                }
                if (!isTeacher(remoteUserInfo)) {
                    Log.e(TAG, "addRemoteUser remoteUserInfo = " + remoteUserInfo.toString());
                    if (remoteUserInfo.isHasCameraMaster() || remoteUserInfo.isHasCameraSlave() || remoteUserInfo.isHasAudio()) {
                        flContainer.updateData(convertRemoteUserToUserData(remoteUserInfo), true);
                        BusUtil.post(new AppEvent.UpdateDateEvent(convertRemoteUserToUserData(remoteUserInfo)));
                    }
                    if (mOnMenuListener != null) {
                        mOnMenuListener.onUserEnter(uid, remoteUserInfo.getDisplayName(), true);
                    }
                    Log.e(TAG, "addRemoteUser name = " + remoteUserInfo.getDisplayName());
                }
            }
        });

    }


    /**
     * Lets other screens ask the strip to redraw after they change shared user data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AppEvent.RefreshDataEvent event) {
        flContainer.refresh();
    }

    /**
     * Handles a remote user going offline. If the uid equals teacherUid, the teacher's camera and
     * screen surfaces are removed and the cover image is shown. Otherwise the user is removed from
     * the menu listener, the EventBus listeners and the strip.
     */
    private void removeRemoteUser(final String uid) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // equals on a null teacherUid is false, so until a teacher has been seen, every
                // user who leaves is handled as an ordinary participant.
                if (!uid.equals(teacherUid)) {
                    if (mOnMenuListener != null) {
                        mOnMenuListener.onUserEnter(uid, null, false);
                    }
                    BusUtil.post(new AppEvent.RemoveDateEvent(uid));
                    flContainer.removeData(uid, true);
                } else {
                    if (mLocalView != null && mLocalView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) mLocalView.getParent();
                        viewGroup.removeView(mLocalView);
                    }
                    if (screenLocalView != null && screenLocalView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                        viewGroup.removeView(screenLocalView);
                    }
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.microphone);
                    tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    coverImage.setVisibility(VISIBLE);
                }

            }
        });

    }

    /**
     * Main redraw path for remote tracks. It first attaches canvases to the engine for the
     * reported video track, then places the views by role: the host's screen share, the teacher's
     * camera, or a strip tile for anyone else. Example: the host reports only a screen track, so a
     * screen canvas is created and registered, the courseware is hidden, and the surface goes into
     * the container that does not hold the teacher camera.
     */
    private void updateRemoteDisplay(final String uid, final AliRtcEngine.AliRtcAudioTrack audioTrack,
                                     final AliRtcEngine.AliRtcVideoTrack videoTrack,
                                     final boolean unpPublish) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                Log.e(TAG, "updateRemoteDisplay AliRtcVideoTrack = " + videoTrack.name());
                final AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(uid);
                if (remoteUserInfo == null) {
                    Log.e(TAG, "updateRemoteDisplay remoteUserInfo = null, uid = " + uid);
                    return;
                }
                AliRtcEngine.AliVideoCanvas cameraCanvas = remoteUserInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas screenCanvas = remoteUserInfo.getScreenCanvas();

                AliRtcEngine.AliVideoCanvas cv = null;
                AliRtcEngine.AliVideoCanvas screenCv = null;

                // For a no-video report, only the screen-share surface is detached. The camera
                // surface and its canvas are left alone, and cv stays null.
                if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {

                    if (screenCanvas != null && screenLocalView != null) {
                        if (screenLocalView.getParent() != null) {
                            ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                            viewGroup.removeView(screenLocalView);
                        }
                    }
                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {

                    // The host's camera only: its screen-share view is removed first.
                    if (screenLocalView != null && isHost(remoteUserInfo)) {
                        if (screenLocalView.getParent() != null) {
                            ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                            viewGroup.removeView(screenLocalView);
                        }
                    }
                    // createCanvasIfNull reuses the canvas already stored for the user, so the
                    // same surface keeps rendering across repeated notifications.
                    cv = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cv, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);

                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {

                    screenCv = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenCv, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);

                } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {

                    cv = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cv, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);

                    screenCv = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenCv, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }


                if (isHost(remoteUserInfo)) {
                    // Assigned from screenCv on every host update. A camera-only or no-video
                    // update therefore leaves it null and takes the branch that shows the
                    // courseware again.
                    screenLocalView = screenCv != null ? screenCv.view : null;
                    if (screenLocalView != null) {
                        coverImage.setVisibility(GONE);
                        // The screen share and the courseware fill the same area, so the
                        // courseware is hidden while a share is shown.
                        if (mLiveCourcewareView != null && mLiveCourcewareView.getVisibility() == VISIBLE) {
                            mLiveCourcewareView.setVisibility(GONE);
                        }
                        if (screenLocalView.getParent() != null) {
                            ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                            viewGroup.removeView(screenLocalView);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.TOP;
                        // In portrait, a 57dp top margin keeps the share below the title bar.
                        // Landscape uses 0. onConfigurationChanged applies the same two values
                        // when the device rotates.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            params.topMargin = (int) Utils.dp2px(getContext(), 57);
                        } else {
                            params.topMargin = (int) Utils.dp2px(getContext(), 0);
                        }

                        // Same placement rule as the courseware: without an attached teacher
                        // camera, the share goes to the bottom. Otherwise it goes into the
                        // container the camera is not in.
                        if (mLocalView == null || mLocalView.getParent() == null) {
                            bottomContainer.addView(screenLocalView, 0, params);
                        } else {
                            ViewGroup parent = (ViewGroup) mLocalView.getParent();
                            if (parent.getId() == R.id.topContainer) {
                                bottomContainer.addView(screenLocalView, 0, params);
                            } else {
                                topContainer.addView(screenLocalView, 0, params);
                            }
                        }
                        screenLocalView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("screenLocalView", "onClick");
                            }
                        });

                    } else {
                        if (mLiveCourcewareView != null && mLiveCourcewareView.getVisibility() == View.GONE) {
                            mLiveCourcewareView.setVisibility(VISIBLE);
                        }
                    }
                }

                if (isTeacher(remoteUserInfo)) {
                    // The teacher's camera surface comes from cv. It is null for screen-only or
                    // no-video reports, and in that case nothing is attached.
                    mLocalView = cv != null ? cv.view : null;
                    if (mLocalView != null) {
                        coverImage.setVisibility(GONE);
                        if (mLocalView.getParent() != null) {
                            ViewGroup viewGroup = (ViewGroup) mLocalView.getParent();
                            viewGroup.removeView(mLocalView);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.TOP;
                        // The teacher camera goes opposite the courseware. If the courseware view
                        // is missing or detached, it goes to topContainer.
                        if (mLiveCourcewareView == null || mLiveCourcewareView.getParent() == null) {
                            topContainer.addView(mLocalView, 0, params);
                        } else {
                            ViewGroup parent = (ViewGroup) mLiveCourcewareView.getParent();
                            if (parent.getId() == R.id.topContainer) {
                                bottomContainer.addView(mLocalView, 0, params);
                            } else {
                                topContainer.addView(mLocalView, 0, params);
                            }
                        }

                        mLocalView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("mLocalView", "onClick");
                            }
                        });
                    }
                    // Sets the microphone icon on the teacher's name whenever the teacher reports
                    // tracks. removeRemoteUser sets the same icon when the teacher leaves.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.microphone);
                    tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // Only the first teacher update records teacherUid and hides the cover. Later
                    // updates keep the stored uid until onRemoveOnlinePeopleEvent clears it.
                    if (TextUtils.isEmpty(teacherUid)) {
                        teacherUid = remoteUserInfo.getUserID();
                        coverImage.setVisibility(GONE);
                    }

                } else {
                    ChartUserBean data = convertRemoteUserInfo(remoteUserInfo, cv);
                    // These track-based flags replace the values that convertRemoteUserInfo set
                    // from the surface and the SDK info. Video counts for Camera or Both, and
                    // audio counts only for Mic.
                    data.hasVideo = videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
                            || videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth;
                    data.hasAudio = audioTrack == AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackMic;
                    // An unpublish, or a report of no audio and no video, removes the tile and
                    // posts a leave notice. Any other report updates the tile and posts a join
                    // notice.
                    if (unpPublish || (audioTrack == AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo && videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo)) {
                        flContainer.removeData(uid, true);
                        BusUtil.post(new AppEvent.RemoveDateEvent(uid));
                        noticeJoinPeopleStatusChange(remoteUserInfo, false);
                        return;
                    }
                    flContainer.updateData(data, true);
                    BusUtil.post(new AppEvent.UpdateDateEvent(data));
                    noticeJoinPeopleStatusChange(remoteUserInfo, true);

                }
            }
        });
    }

    /**
     * Takes the text after the first '|' in the display name as the user id. For example,
     * "name|42" splits into ["name", "42"], and the method is true only if hostId is "42". A name
     * without '|' gives no id and returns false, and so does an empty hostId.
     */
    private boolean isHost(AliRtcRemoteUserInfo info) {
        if (TextUtils.isEmpty(hostId)) {
            return false;
        }
        String uid = null;
        if (!TextUtils.isEmpty(info.getDisplayName())) {
            String[] splits = info.getDisplayName().split("\\|");
            if (splits.length > 1) {
                uid = splits[1];
            }
        }
        return hostId.equals(uid);
    }

    /**
     * Same parsing as isHost, compared against teacherId. With teacherId empty, nobody counts as
     * the teacher, and every remote user gets a strip tile.
     */
    private boolean isTeacher(AliRtcRemoteUserInfo info) {
        if (TextUtils.isEmpty(teacherId)) {
            return false;
        }
        String uid = null;
        if (!TextUtils.isEmpty(info.getDisplayName())) {
            String[] splits = info.getDisplayName().split("\\|");
            if (splits.length > 1) {
                uid = splits[1];
            }
        }
        return teacherId.equals(uid);
    }

    /**
     * Posts the id from the display name, as isTeacher reads it. When the name has no '|', the
     * event carries a null id.
     */
    private void noticeJoinPeopleStatusChange(AliRtcRemoteUserInfo info, boolean isJoin) {
        String uid = null;
        if (!TextUtils.isEmpty(info.getDisplayName())) {
            String[] splits = info.getDisplayName().split("\\|");
            if (splits.length > 1) {
                uid = splits[1];
            }
        }
        BusUtil.post(new AppEvent.OnInteracteMsgEvent(uid, isJoin));
    }


    /**
     * Swaps the teacher camera with the courseware between topContainer and bottomContainer. Each
     * view is removed from its parent before being added to the other container, because a view
     * can have only one parent.
     */
    public void exchangeVideoAndCourseView() {
        // When no teacher camera is attached, the courseware changes container, and the cover
        // image (with mLocalView, if it exists) takes its old place. The screen-share surface is
        // then moved to the other container on its own.
        if (mLocalView == null || mLocalView.getParent() == null) {
            if (mLiveCourcewareView != null) {
                ViewGroup viewGroup = (ViewGroup) mLiveCourcewareView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mLiveCourcewareView);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.TOP;
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    params1.gravity = Gravity.TOP;
                    if (mLocalView != null && mLocalView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mLocalView.getParent();
                        parent.removeView(mLocalView);
                    }
                    if (coverImage != null && coverImage.getParent() != null) {
                        ViewGroup parent = (ViewGroup) coverImage.getParent();
                        parent.removeView(coverImage);
                    }
                    // Example: if the courseware was in topContainer, the cover goes to
                    // topContainer and the courseware to bottomContainer. Each is inserted at
                    // index 0, beneath the existing overlays.
                    if (viewGroup.getId() == R.id.topContainer) {

                        if (mLocalView != null)
                            topContainer.addView(mLocalView, 0, params1);
                        if (coverImage != null)
                            topContainer.addView(coverImage, 0, params1);

                        bottomContainer.addView(mLiveCourcewareView, 0, params);
                    } else {
                        if (mLocalView != null)
                            bottomContainer.addView(mLocalView, 0, params1);
                        if (coverImage != null)
                            bottomContainer.addView(coverImage, 0, params1);

                        topContainer.addView(mLiveCourcewareView, 0, params);
                    }
                }
            }

            if (screenLocalView != null) {
                ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(screenLocalView);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.TOP;
                    if (viewGroup.getId() == R.id.topContainer) {
                        bottomContainer.addView(screenLocalView, 0, params);
                    } else {
                        topContainer.addView(screenLocalView, 0, params);
                    }
                }

            }

        } else {
            // The teacher camera is attached, so it moves to the other container. The courseware
            // and the screen share move into the container it left.
            ViewGroup parent = (ViewGroup) mLocalView.getParent();
            if (parent != null) {
                parent.removeView(mLocalView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.TOP;
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                if (mLiveCourcewareView != null && mLiveCourcewareView.getParent() != null) {
                    ViewGroup groupView = (ViewGroup) mLiveCourcewareView.getParent();
                    groupView.removeView(mLiveCourcewareView);
                }
                if (screenLocalView != null && screenLocalView.getParent() != null) {
                    ViewGroup groupView = (ViewGroup) screenLocalView.getParent();
                    groupView.removeView(screenLocalView);
                }
                if (parent.getId() == R.id.topContainer) {
                    if (mLiveCourcewareView != null)
                        topContainer.addView(mLiveCourcewareView, 0, params1);
                    if (screenLocalView != null)
                        topContainer.addView(screenLocalView, 0, params1);
                    bottomContainer.addView(mLocalView, 0, params);
                } else {
                    if (mLiveCourcewareView != null)
                        bottomContainer.addView(mLiveCourcewareView, 0, params1);
                    if (screenLocalView != null)
                        bottomContainer.addView(screenLocalView, 0, params1);
                    topContainer.addView(mLocalView, 0, params);
                }

            }

        }

    }

    /**
     * Builds a strip entry from presence alone. It sets the id, name and audio flag but no camera
     * surface, which updateRemoteDisplay adds once a video track arrives.
     */
    private ChartUserBean convertRemoteUserToUserData(AliRtcRemoteUserInfo remoteUserInfo) {
        String joinuid = remoteUserInfo.getUserID();
        ChartUserBean data = flContainer.createDataIfNull(joinuid);
        data.mUserId = joinuid;
        data.hasAudio = remoteUserInfo.isHasAudio();
        data.mUserName = remoteUserInfo.getDisplayName();
        data.mIsCameraFlip = false;
        data.mIsScreenFlip = false;
        return data;
    }

    /**
     * Returns the existing canvas when it already has a view. Otherwise it makes a new
     * translucent, top-layered surface with automatic render mode, so callers can always pass a
     * canvas with a view to setRemoteViewConfig.
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView = new SophonSurfaceView(getContext());
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            canvas.view = surfaceView;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        }
        return canvas;
    }

    /**
     * 将远端用户信息转换为列表数据
     *
     * @param remoteUserInfo 远端用户信息
     * @param canvas         渲染画布
     */
    private ChartUserBean convertRemoteUserInfo(AliRtcRemoteUserInfo remoteUserInfo, AliRtcEngine.AliVideoCanvas canvas) {
        // The entry comes from the strip by user id. Its video flag follows whether a surface is
        // present: a null canvas gives no surface and hasVideo false.
        String joinuid = remoteUserInfo.getUserID();

        ChartUserBean data = flContainer.createDataIfNull(joinuid);
        data.mUserId = remoteUserInfo.getUserID();
        data.mUserName = remoteUserInfo.getDisplayName();
        data.hasAudio = remoteUserInfo.isHasAudio();
        data.mCameraSurface = canvas != null ? canvas.view : null;
        data.hasVideo = data.mCameraSurface != null;
        data.mIsCameraFlip = canvas != null && canvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
        return data;
    }


    /**
     * The two listed codes end the screen through noSessionExit. Any other code destroys the
     * engine, sets it to null, and calls initRTCEngineAndStartPreview again with the stored model
     * and room and the userId field. That call does not rejoin the channel.
     */
    private void processOccurError(int error) {
        switch (error) {
            case 16908812:
            case 33620229:
                noSessionExit(error);
                break;
            default:
                if (mAliRtcEngine != null) {
                    mAliRtcEngine.destroy();
                    mAliRtcEngine = null;
                }
                initRTCEngineAndStartPreview(channelModel, userId, roomId);

                break;
        }
    }


    /**
     * Requires the view's context to be an Activity, since the confirm button casts it in order to
     * finish it.
     */
    private void noSessionExit(final int error) {
        ThreadUtils.runOnUiThread(() -> new AlertDialog.Builder(getContext()).setTitle("ErrorCode : " + error)
                .setMessage("发生错误，请退出房间")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    ((Activity) getContext()).finish();
                }).create().show());
    }


    /**
     * Posts to the UI thread, so it can be called from engine callbacks on any thread. It uses the
     * application context so the toast does not depend on this view's window.
     */
    private void showToast(final String text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Needs the courseware view to exist already. Otherwise mLiveCourcewareView is null when the
     * seek is passed on.
     */
    public void handupProgress(LiveCoursewareModel action) {
        Log.e("ZHHACH", "handupProgress action==========" + action.toString());
        mLiveCourcewareView.handupProgressSeek(action);
    }


    /**
     * Every non-null result is posted first. "apply" handles answers to this user's own hand-up:
     * "no" shows a dialog, "applypublish" publishes if there is room, and "stoptalk" unpublishes
     * and shows a dialog. "invite" handles invitations: "yes" publishes unless already publishing,
     * and "no" unpublishes only if publishing. Any other op does nothing beyond the post.
     */
    public void handupResult(LiveHandupModel model) {
        if (model == null) {
            return;
        }
        BusUtil.post(new AppEvent.HandupResultEvent(model.op));
        if ("apply".equals(model.do_type)) {
            switch (model.op) {
                case "no":
                    new CommonDialog(getContext()).setMessage(getContext().getString(R.string.handup_result_no))
                            .setSingle(true)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            }).show();
                    break;
                case "applypublish":
                    // Capacity check: with currentJoinNum 4 and maxJoinNum 4, 4 >= 4, so a toast
                    // is shown and nothing is published.
                    if (LiveConfig.currentJoinNum >= LiveConfig.maxJoinNum) {
                        ToastUtils.showShort(R.string.handup_number_not_allow);
                        return;
                    }
                    // The order matters: the local canvas is set up before the preview starts, and
                    // publish comes last so the stream carries the configured camera.
                    initLocalView();
                    startPreview();
                    publish();
                    break;
                case "stoptalk":
                    unPublish();
                    new CommonDialog(getContext()).setMessage(getContext().getString(R.string.handup_result_fobidden))
                            .setSingle(true)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            }).show();

                    break;
            }
        } else if ("invite".equals(model.do_type)) {
            switch (model.op) {
                case "error":
                    break;
                case "yes":
                    // isPublish stops a second "yes" from publishing again while a stream is
                    // already running.
                    if (isPublish) {
                        return;
                    }
                    if (LiveConfig.currentJoinNum >= LiveConfig.maxJoinNum) {
                        ToastUtils.showShort(R.string.handup_number_not_allow);
                        return;
                    }
                    initLocalView();
                    startPreview();
                    publish();
                    break;
                case "no":
                    if (!isPublish) {
                        return;
                    }
                    unPublish();
                    new CommonDialog(getContext()).setMessage(getContext().getString(R.string.handup_result_fobidden))
                            .setSingle(true)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            }).show();

                    break;
            }

        }
    }


    /**
     * Remote audio and video are only resumed when a courseware view exists. Without one, this
     * method does nothing.
     */
    public void onResume() {
        if (mLiveCourcewareView != null) {
            mLiveCourcewareView.onResume();
            if (mAliRtcEngine != null) {
                mAliRtcEngine.muteAllRemoteAudioPlaying(false);
                mAliRtcEngine.muteAllRemoteVideoRendering(false);
            }
        }
    }

    /**
     * Mirrors onResume: while stopped, remote playback and rendering are muted but the engine
     * stays in the channel.
     */
    public void onStop() {
        if (mLiveCourcewareView != null) {
            mLiveCourcewareView.onStop();
            if (mAliRtcEngine != null) {
                mAliRtcEngine.muteAllRemoteAudioPlaying(true);
                mAliRtcEngine.muteAllRemoteVideoRendering(true);
            }
        }
    }

    /**
     * Destroys the engine but does not set the field to null.
     */
    public void onDestroy() {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.destroy();
        }
        if (mLiveCourcewareView != null) {
            mLiveCourcewareView.onDestroy();
        }
    }

    /**
     * The argument works as "enabled": true calls muteLocalMic(false) and sends the unmute
     * message, and false mutes and sends the mute message. The message goes over the WebSocket
     * even when there is no engine.
     */
    public void changeMuteMode(boolean muted) {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.muteLocalMic(!muted);
        }
        if (muted) {
            WebSocketManager.getInstance().sendMessage(LiveConfig.unMuteAudio());
        } else {
            WebSocketManager.getInstance().sendMessage(LiveConfig.muteAudio());
        }

    }

    /**
     * Same sense as changeMuteMode: true turns the camera on and sends unMuteCamera. Unlike the
     * audio version, no message is sent while the engine is null.
     */
    public void changeCameraMode(boolean muted) {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.muteLocalCamera(!muted, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            if (muted) {
                WebSocketManager.getInstance().sendMessage(LiveConfig.unMuteCamera());
            } else {
                WebSocketManager.getInstance().sendMessage(LiveConfig.muteCamera());
            }
        }
    }

    /**
     * The EventBus subscription lasts only while the view is attached, so subscribers never touch
     * views of a detached screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusUtil.unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Another screen can end this user's talk turn. It runs the same teardown as a "stoptalk"
     * result, without the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEndOnLineTalking(AppEvent.EndOnLineTalking event) {
        unPublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOnLineNum(AppEvent.OnLineNumEvent event) {
        // Adding the int to an empty string turns it into text for setText. Passing an int
        // directly would be read as a resource id.
        tvTopLanguage.setText("" + event.onLineNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMuteAndCameraEvent(AppEvent.OnLiveMuteAndCameraEvent event) {
        flContainer.updateLocalData(event.enableAudio, event.enableVideo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(AppEvent.ChangeLanguageEvent event) {
    }


    /**
     * The back button calls onBack. The title back, landscape and portrait buttons all ask the
     * listener to switch orientation, and the language and menu buttons go to their own callbacks.
     */
    @OnClick({R.id.ivBack, R.id.ivTitleBack, R.id.ivLand, R.id.ivLanguage, R.id.ivLandPortrait, R.id.ivMenu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onBack();
                }
                break;
            case R.id.ivLand:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onOrientation();
                }
                break;
            case R.id.ivLanguage:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onLanguage((ImageView) v);
                }
                break;
            case R.id.ivTitleBack:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onOrientation();
                }
                break;
            case R.id.ivLandPortrait:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onOrientation();
                }
                break;
            case R.id.ivMenu:
                if (mOnMenuListener != null) {
                    mOnMenuListener.onMenu();
                }
                break;
        }
    }

    /**
     * Needs an existing engine, because both branches set its orientation without a null check.
     * Landscape makes the bottom container fill the screen and floats topContainer inside it as a
     * 140dp square in the top-right corner, 60dp from the top and 36dp from the right, with the
     * strip hidden. Portrait puts topContainer back at the top of rootView and adds the strip
     * again below.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //横屏模式
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModeLandscapeLeft);
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            bottomParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ivBack.setVisibility(GONE);
            ivTitleBack.setVisibility(VISIBLE);
            batteryView.setVisibility(VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
            layoutParams.height = (int) Utils.dp2px(getContext(), 50);
            ll_top.setLayoutParams(layoutParams);
            ll_top.setVisibility(VISIBLE);

            tvTopLanguage.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopLanguage.getLayoutParams();
            params.rightMargin = (int) Utils.dp2px(getContext(), 20);
            params.leftMargin = (int) Utils.dp2px(getContext(), 20);
            tvTopLanguage.setLayoutParams(params);
            ivLand.setVisibility(GONE);
            ivLandPortrait.setVisibility(GONE);
            flContainer.hideOnLineUserList();
            ivMenu.setVisibility(VISIBLE);
            divider.setVisibility(GONE);
            tvTeacherName.setVisibility(GONE);
            // Any exception from the courseware layout parameters is caught, so a courseware view
            // that was never attached does not stop the rotation.
            try {
                if (mLiveCourcewareView != null) {
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mLiveCourcewareView.getLayoutParams();
                    params1.topMargin = 0;
                    mLiveCourcewareView.setLayoutParams(params1);
                }
            } catch (Exception e) {
            }
            if (screenLocalView != null) {
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) screenLocalView.getLayoutParams();
                params2.topMargin = 0;
                screenLocalView.setLayoutParams(params2);
            }
            // topContainer must leave its current parent before it can be added to
            // bottomContainer. An aspect ratio of 1 keeps the floating view square.
            ViewGroup viewGroup = (ViewGroup) topContainer.getParent();
            viewGroup.removeView(topContainer);
            topContainer.setAspectRatio(1);

            int width = (int) Utils.dp2px(getContext(), 140);
            int height = width;
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width, height);
            params1.gravity = Gravity.TOP | Gravity.RIGHT;
            params1.topMargin = (int) Utils.dp2px(getContext(), 60);
            params1.rightMargin = (int) Utils.dp2px(getContext(), 36);
            bottomContainer.addView(topContainer, params1);
            flContainer.setVisibility(GONE);

        } else {
            mAliRtcEngine.setDeviceOrientationMode(AliRtcEngine.AliRtcOrientationMode.AliRtcOrientationModePortrait);
            divider.setVisibility(VISIBLE);
            ivBack.setVisibility(VISIBLE);
            ivTitleBack.setVisibility(GONE);
            batteryView.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
            layoutParams.topMargin = (int) Utils.dp2px(getContext(), 0);
            layoutParams.height = (int) Utils.dp2px(getContext(), 56);
            ll_top.setPadding(0, 0, 0, 0);
            ll_top.setLayoutParams(layoutParams);
            ll_top.setVisibility(VISIBLE);
            ll_top.setBackgroundResource(R.color.transparent);
            tvTopLanguage.setVisibility(GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopLanguage.getLayoutParams();
            params.rightMargin = 0;
            params.leftMargin = 0;
            tvTopLanguage.setLayoutParams(params);
            ivLand.setVisibility(VISIBLE);
            ivLandPortrait.setVisibility(GONE);

            // A height of 0 with weight 1 makes the bottom container take whatever vertical space
            // the top container and the strip leave.
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            bottomParams.width = LayoutParams.MATCH_PARENT;
            bottomParams.height = 0;
            bottomParams.weight = 1;
            flContainer.showOnLineUserList();
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tvTeacherName.getLayoutParams();
            layoutParams1.topMargin = (int) Utils.dp2px(getContext(), 43);
            layoutParams1.rightMargin = (int) Utils.dp2px(getContext(), 10);
            tvTeacherName.setLayoutParams(layoutParams1);
            tvTeacherName.setVisibility(VISIBLE);

            // Index 0 puts topContainer back above the bottom container in rootView, and 1.778 is
            // the width-to-height ratio used in portrait.
            ViewGroup parent = (ViewGroup) topContainer.getParent();
            parent.removeView(topContainer);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView.addView(topContainer, 0, params1);

            topContainer.setAspectRatio(1.778f);
            ivMenu.setVisibility(GONE);

            if (mLiveCourcewareView != null) {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mLiveCourcewareView.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.topMargin = (int) Utils.dp2px(getContext(), 0);
                    mLiveCourcewareView.setLayoutParams(layoutParams2);
                }
            }

            // The 57dp share margin matches the portrait value used in updateRemoteDisplay, so the
            // share stays below the title bar after rotating back.
            if (screenLocalView != null) {
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) screenLocalView.getLayoutParams();
                layoutParams3.topMargin = (int) Utils.dp2px(getContext(), 57);
                screenLocalView.setLayoutParams(layoutParams3);
            }

            // The strip is removed and added again as the last child of rootView at a fixed 100dp
            // height, which keeps it below the bottom container.
            ViewGroup groupView = (ViewGroup) flContainer.getParent();
            groupView.removeView(flContainer);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) Utils.dp2px(getContext(), 100));
            flContainer.setBackgroundColor(Color.parseColor("#616A8B"));
            rootView.addView(flContainer, params2);
            flContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Implemented by the host screen. onUserEnter gets a display name when a user joins and null
     * when a user leaves.
     */
    public interface OnMenuListener {
        void onBack();

        void onOrientation();

        void onLanguage(ImageView v);

        void onMenu();

        void onUserEnter(String uid, String name, boolean enter);
    }

    public void setViewVisible(int viewVisible) {
        ll_top.setVisibility(VISIBLE);
        ivLandPortrait.setVisibility(GONE);
    }

    /**
     * Only one listener is kept. Setting a new one replaces the old, and passing null turns off
     * all menu and presence callbacks.
     */
    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.mOnMenuListener = onMenuListener;
    }

    /**
     * 添加占位对象（{@link ChartUserBean#empty} = true）
     *
     * @param maxNum 默认最大人数
     */
    public void setMaxJoinPeople(int maxNum) {
        // Fills the strip with placeholder entries marked empty. For example, maxNum 6 adds six
        // placeholders, and a maxNum of 0 or less adds none.
        List<ChartUserBean> data = new ArrayList<>();
        for (int i = 0; i < maxNum; i++) {
            ChartUserBean bean = new ChartUserBean();
            bean.empty = true;
            data.add(bean);
        }
        flContainer.addAllData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveOnlinePeopleEvent(AppEvent.OnLinePeopleRemoveEvent event) {
        // The event id is compared with teacherId, not with teacherUid. Clearing teacherUid lets
        // the next teacher video update record a new uid. The cover image is shown only when a
        // teacher surface was actually attached and is removed.
        if (TextUtils.equals(event.uid, teacherId)) {
            this.teacherUid = null;
            if (screenLocalView != null && screenLocalView.getParent() != null) {
                coverImage.setVisibility(VISIBLE);

                ViewGroup viewGroup = (ViewGroup) screenLocalView.getParent();
                viewGroup.removeView(screenLocalView);
            }

            if (mLocalView != null && mLocalView.getParent() != null) {
                coverImage.setVisibility(VISIBLE);
                ViewGroup viewGroup = (ViewGroup) mLocalView.getParent();
                viewGroup.removeView(mLocalView);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_live_video_attach_view;
    }
}
