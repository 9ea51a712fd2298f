/*
 * Holds mute and volume from one RenderingControl event, with a flag for each value telling
 * whether the event carried it.
 */
package com.alberen.app.dlna.moduls.avtransport.entity;

import java.util.HashMap;

/**
 * What a RenderingControl LastChange event said: mute and volume, each flagged as changed or
 * not.
 */
public class RenderingControlInfo {

    private final HashMap<String, Boolean> valueIsChange = new HashMap<>();
    private final boolean mute;
    private final int volume;

    public RenderingControlInfo(Boolean mute, Integer volume) {
        valueIsChange.put("Mute", mute != null);
        valueIsChange.put("Volume", volume != null);
        // Absent values fall back to false and 0. An event with only volume 30 gives Mute flag
        // false, mute false and volume 30.
        this.mute = mute != null && mute;
        this.volume = volume != null ? volume : 0;
    }

    public HashMap<String, Boolean> getValueIsChange() {
        return valueIsChange;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }
}
