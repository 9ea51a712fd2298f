package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK (served only by its maker's repository; a media service and a
 * device, so a plain stand-in that carries no media):
 * the engine's own events.
 */
public abstract class AliRtcEngineEventListener {

    public void onJoinChannelResult(int result) {
    }

    public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onOccurError(int error) {
    }

    public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole, AliRtcEngine.AliRTCSDK_Client_Role newRole) {
    }

    public void onPublishChangedNotify(int result, boolean isPublished) {
    }

    public void onUnsubscribeResult(int result, String userId) {
    }
}
