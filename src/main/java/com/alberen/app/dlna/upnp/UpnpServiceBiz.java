package com.alberen.app.dlna.upnp;

import android.content.Context;

import org.jupnp.UpnpService;

/**
 * The one shared UPnP control point of the app.
 */
public class UpnpServiceBiz {

    private static final UpnpServiceBiz INSTANCE = new UpnpServiceBiz();

    private UpnpService upnpService;

    public static UpnpServiceBiz newInstance() {
        return INSTANCE;
    }

    public synchronized void openUpnpService(Context context) {
    }

    public synchronized void closeUpnpService(Context context) {
        if (upnpService != null) {
            upnpService.shutdown();
            upnpService = null;
        }
    }
}
