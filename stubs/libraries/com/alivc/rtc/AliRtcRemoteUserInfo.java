package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK (served only by its maker's repository; a media service and a
 * device, so a plain stand-in that carries no media):
 * another member as this engine sees it: name, published tracks and the canvases set for them.
 */
public class AliRtcRemoteUserInfo {
    final String userId;
    final String displayName;
    boolean hasCamera;
    boolean hasScreen;
    boolean hasAudio;
    AliRtcEngine.AliVideoCanvas cameraCanvas;
    AliRtcEngine.AliVideoCanvas screenCanvas;

    AliRtcRemoteUserInfo(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public AliRtcEngine.AliVideoCanvas getCameraCanvas() {
        return cameraCanvas;
    }

    public AliRtcEngine.AliVideoCanvas getScreenCanvas() {
        return screenCanvas;
    }

    public boolean isHasCameraMaster() {
        return hasCamera;
    }

    public boolean isHasCameraSlave() {
        return hasScreen;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserID() {
        return userId;
    }

    @Override
    public String toString() {
        return "AliRtcRemoteUserInfo{" + userId + ", " + displayName + ", camera " + hasCamera + ", screen " + hasScreen
                + ", audio " + hasAudio + "}";
    }
}
