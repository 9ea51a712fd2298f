package org.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the RTC SDK's video surface (the SDK is served only by its maker's repository):
 * a plain SurfaceView; the RTC stand-in renders no media.
 */
public class SophonSurfaceView extends SurfaceView {

    public SophonSurfaceView(Context context) {
        super(context);
    }
}
