package com.alberen.app.dlna.moduls.avtransport.entity;

import java.util.HashMap;

/**
 * What an AVTransport LastChange event said: the transport state and the media duration, each
 * flagged as changed or not.
 */
public class AVTransportInfo {

    private final HashMap<String, Boolean> valueIsChange = new HashMap<>();
    private final String transportState;

    public AVTransportInfo(String transportState, String mediaDuration) {
        this.transportState = transportState;
        valueIsChange.put("TransportState", transportState != null);
        valueIsChange.put("CurrentMediaDuration", mediaDuration != null);
    }

    public HashMap<String, Boolean> getValueIsChange() {
        return valueIsChange;
    }

    public String getTransportState() {
        return transportState;
    }
}
