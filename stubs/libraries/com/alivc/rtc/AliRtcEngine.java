/*
 * Simulates an RTC engine within one process. A static map from channel id to joined engines lets
 * engines in the same channel tell each other of joins, published tracks, mutes and leaves. One
 * daemon executor runs those steps and their callbacks in the order they were asked for. Each
 * engine keeps what the others told it in its remotes map, which getUserInfo and
 * setRemoteViewConfig read.
 */
package com.alivc.rtc;

import android.content.Context;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun RTC engine (served only by its maker's repository; a media service and a
 * device, so a plain stand-in that carries no media). Engines in one process that join the same
 * channel see each other: each is told of the others coming online and going offline, of the
 * tracks they publish or stop publishing, and of their mic and camera mutes. Callbacks arrive on
 * the engine's own thread, joinChannel answers onJoinChannelResult(0). getInstance gives the app's
 * engine; createInstance another member in the same process (a test or the start runner acting
 * as the teacher).
 */
public class AliRtcEngine {

    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRTCSDK_Client_Role { AliRTCSDK_Interactive, AliRTCSDK_live }

    public enum AliRTCSDK_Channel_Profile { AliRTCSDK_Interactive_live }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto }

    public enum AliRtcRenderMirrorMode { AliRtcRenderMirrorModeAllEnabled }

    public enum AliRtcOrientationMode { AliRtcOrientationModeLandscapeLeft, AliRtcOrientationModePortrait }

    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode;
        public AliRtcRenderMirrorMode mirrorMode;
    }

    private static final Map<String, List<AliRtcEngine>> CHANNELS = new HashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AliRtcEngine");
        thread.setDaemon(true);
        return thread;
    });
    private static AliRtcEngine appEngine;

    private AliRtcEngineEventListener listener = new AliRtcEngineEventListener() {
    };
    private AliRtcEngineNotify notify = new AliRtcEngineNotify();
    private final Map<String, AliRtcRemoteUserInfo> remotes = new HashMap<>();
    private String channel;
    private String userId;
    private String displayName;
    private AliRTCSDK_Client_Role role = AliRTCSDK_Client_Role.AliRTCSDK_live;
    private boolean audioToPublish;
    private boolean cameraToPublish;
    private boolean publishingAudio;
    private boolean publishingCamera;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (appEngine == null) {
            appEngine = new AliRtcEngine();
        }
        return appEngine;
    }

    public static AliRtcEngine createInstance(Context context) {
        return new AliRtcEngine();
    }

    public static void setH5CompatibleMode(int mode) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.listener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        this.notify = notify;
    }

    public void setClientRole(AliRTCSDK_Client_Role role) {
        this.role = role;
    }

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
    }

    public void setChannelProfile(AliRTCSDK_Channel_Profile profile) {
    }

    public void setDeviceOrientationMode(AliRtcOrientationMode mode) {
    }

    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
    }

    /**
     * Empty here, while the SDK starts the local camera preview.
     */
    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void stopAudioCapture() {
    }

    public void muteAllRemoteAudioPlaying(boolean mute) {
    }

    public void muteAllRemoteVideoRendering(boolean mute) {
    }

    public void configLocalAudioPublish(boolean enable) {
        audioToPublish = enable;
    }

    public void configLocalCameraPublish(boolean enable) {
        cameraToPublish = enable;
    }

    private List<AliRtcEngine> others() {
        synchronized (CHANNELS) {
            List<AliRtcEngine> others = new ArrayList<>();
            List<AliRtcEngine> members = channel == null ? null : CHANNELS.get(channel);
            if (members != null) {
                for (AliRtcEngine member : members) {
                    if (member != this) {
                        others.add(member);
                    }
                }
            }
            return others;
        }
    }

    private AliRtcAudioTrack audioTrack() {
        return publishingAudio ? AliRtcAudioTrack.AliRtcAudioTrackMic : AliRtcAudioTrack.AliRtcAudioTrackNo;
    }

    private AliRtcVideoTrack videoTrack() {
        return publishingCamera ? AliRtcVideoTrack.AliRtcVideoTrackCamera : AliRtcVideoTrack.AliRtcVideoTrackNo;
    }

    /**
     * Tells the other engine what this one is now: online, with the tracks it publishes.
     */
    private void showTo(AliRtcEngine other) {
        AliRtcRemoteUserInfo info;
        synchronized (other.remotes) {
            info = other.remotes.get(userId);
            if (info == null) {
                info = new AliRtcRemoteUserInfo(userId, displayName);
                other.remotes.put(userId, info);
            }
            info.hasAudio = publishingAudio;
            info.hasCamera = publishingCamera;
        }
    }

    /**
     * Always answers 0 and never checks the token, nonce or other auth values, unlike the SDK,
     * whose join succeeds only when the service accepts them.
     */
    public void joinChannel(AliRtcAuthInfo authInfo, String displayName) {
        this.userId = authInfo.userId;
        this.displayName = displayName;
        this.channel = authInfo.conferenceId;
        CALLBACKS.execute(() -> {
            List<AliRtcEngine> others;
            synchronized (CHANNELS) {
                others = others();
                List<AliRtcEngine> members = CHANNELS.get(channel);
                if (members == null) {
                    members = new ArrayList<>();
                    CHANNELS.put(channel, members);
                }
                members.add(this);
            }
            listener.onJoinChannelResult(0);
            for (AliRtcEngine other : others) {
                other.showTo(this);
                notify.onRemoteUserOnLineNotify(other.userId);
                if (other.publishingAudio || other.publishingCamera) {
                    notify.onRemoteTrackAvailableNotify(other.userId, other.audioTrack(), other.videoTrack());
                }
                showTo(other);
                other.notify.onRemoteUserOnLineNotify(userId);
            }
        });
    }

    public void publish() {
        CALLBACKS.execute(() -> {
            boolean onStage = role == AliRTCSDK_Client_Role.AliRTCSDK_Interactive;
            publishingAudio = onStage && audioToPublish;
            publishingCamera = onStage && cameraToPublish;
            boolean published = publishingAudio || publishingCamera;
            listener.onPublishChangedNotify(0, published);
            for (AliRtcEngine other : others()) {
                showTo(other);
                if (published) {
                    other.notify.onRemoteTrackAvailableNotify(userId, audioTrack(), videoTrack());
                } else {
                    other.notify.onRemoteUserUnPublish(other, userId);
                }
            }
        });
    }

    public void muteLocalMic(boolean mute) {
        CALLBACKS.execute(() -> {
            for (AliRtcEngine other : others()) {
                other.notify.onUserAudioMuted(userId, mute);
            }
        });
    }

    public void muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        CALLBACKS.execute(() -> {
            for (AliRtcEngine other : others()) {
                other.notify.onUserVideoMuted(userId, mute);
            }
        });
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        synchronized (remotes) {
            return remotes.get(uid);
        }
    }

    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo info = getUserInfo(uid);
        if (info != null) {
            if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                info.screenCanvas = canvas;
            } else {
                info.cameraCanvas = canvas;
            }
        }
    }

    public void leaveChannel() {
        CALLBACKS.execute(() -> {
            List<AliRtcEngine> others = others();
            synchronized (CHANNELS) {
                List<AliRtcEngine> members = channel == null ? null : CHANNELS.get(channel);
                if (members != null) {
                    members.remove(this);
                }
            }
            for (AliRtcEngine other : others) {
                synchronized (other.remotes) {
                    other.remotes.remove(userId);
                }
                other.notify.onRemoteUserOffLineNotify(userId);
            }
            publishingAudio = false;
            publishingCamera = false;
            synchronized (remotes) {
                remotes.clear();
            }
        });
    }

    public void destroy() {
        leaveChannel();
        synchronized (AliRtcEngine.class) {
            if (appEngine == this) {
                appEngine = null;
            }
        }
    }
}
