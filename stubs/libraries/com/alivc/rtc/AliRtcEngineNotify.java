package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK (served only by its maker's repository; a media service and a
 * device, so a plain stand-in that carries no media):
 * what the other members of the channel do.
 */
public class AliRtcEngineNotify {

    public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onUserAudioMuted(String uid, boolean muted) {
    }

    public void onUserVideoMuted(String uid, boolean muted) {
    }
}
