package com.alberen.app.dlna.moduls.searchdevice.listener;

import android.os.Handler;

import com.alberen.app.dlna.moduls.searchdevice.entity.DeviceDisplay;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

/**
 * Reports the renderers (devices with an AVTransport service) that come and go: message 0 with
 * the DeviceDisplay when one is added or updated, 1 when one is removed.
 */
public class DeviceRegistryListener extends DefaultRegistryListener {

    public static final int DEVICE_ADDED = 0;
    public static final int DEVICE_REMOVED = 1;

    private final Handler handler;

    public DeviceRegistryListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        report(DEVICE_ADDED, device);
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        report(DEVICE_REMOVED, device);
    }

    private void report(int what, Device device) {
        if (device.findService(new UDAServiceType("AVTransport")) != null) {
            handler.obtainMessage(what, new DeviceDisplay(device)).sendToTarget();
        }
    }
}
