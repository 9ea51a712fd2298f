package com.alivc.rtc;

/**
 * Stand-in for the Aliyun RTC SDK (served only by its maker's repository; a media service and a
 * device, so a plain stand-in that carries no media):
 * what joining a channel takes.
 */
public class AliRtcAuthInfo {
    String appid;
    String nonce;
    String[] gslb;
    long timestamp;
    String token;
    String conferenceId;
    String userId;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
