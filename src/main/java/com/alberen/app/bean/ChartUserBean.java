package com.alberen.app.bean;

import android.view.SurfaceView;

/**
 * One tile of the on-stage video strip: an RTC user, or an empty seat.
 */
public class ChartUserBean {
    public String mUserId;
    /**
     * "name|uid", as the RTC display name.
     */
    public String mUserName;
    public boolean mIsSelf;
    public SurfaceView mCameraSurface;
    public boolean mIsCameraFlip;
    public boolean mIsScreenFlip;
    public boolean hasAudio;
    public boolean hasVideo;
    /**
     * A free seat.
     */
    public boolean empty;
}
