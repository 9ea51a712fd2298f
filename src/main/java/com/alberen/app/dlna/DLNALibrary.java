package com.alberen.app.dlna;

import android.content.Context;

import com.alberen.app.dlna.moduls.searchdevice.entity.DeviceDisplay;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;

/**
 * Entry of the DLNA casting: starts the UPnP control point and keeps the TV the user chose.
 */
public class DLNALibrary {

    private static final DLNALibrary INSTANCE = new DLNALibrary();

    private DeviceDisplay deviceDisplay;

    public static DLNALibrary getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        UpnpServiceBiz.newInstance().openUpnpService(context);
    }

    /**
     * The chosen renderer, null until one is chosen.
     */
    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public void setDeviceDisplay(DeviceDisplay deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }
}
