package com.alberen.app.dlna.moduls.searchdevice.entity;

import org.jupnp.model.meta.Device;

/**
 * A found renderer as the lists show it: equal by device, shown by its friendly name.
 */
public class DeviceDisplay {

    private final Device device;

    public DeviceDisplay(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceDisplay && device.equals(((DeviceDisplay) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        String name = device.getDetails() != null ? device.getDetails().getFriendlyName() : null;
        return name != null ? name : device.getDisplayString();
    }
}
