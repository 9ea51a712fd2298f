package com.alberen.app.dlna.upnp;

import android.content.Context;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.registry.RegistryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shared UPnP control point of the app. Listeners added before the service runs wait for
 * it.
 */
public class UpnpServiceBiz {

    private static final UpnpServiceBiz INSTANCE = new UpnpServiceBiz();

    private final List<RegistryListener> pending = new ArrayList<>();
    private UpnpService upnpService;

    public static UpnpServiceBiz newInstance() {
        return INSTANCE;
    }

    /**
     * Starts the service on the settings of UpnpConfiguration, then hands it the listeners that
     * were waiting.
     */
    public synchronized void openUpnpService(Context context) {
        if (upnpService != null) {
            return;
        }
        upnpService = new UpnpServiceImpl(UpnpConfiguration.fromSettings());
        upnpService.startup();
        for (RegistryListener listener : pending) {
            addListener(listener);
        }
        pending.clear();
    }

    public synchronized ControlPoint getControlPoint() {
        return upnpService != null ? upnpService.getControlPoint() : null;
    }

    /**
     * Adds the listener to the registry, tells it the devices already known, and searches for
     * renderers.
     */
    public synchronized void addListener(RegistryListener listener) {
        if (upnpService == null) {
            pending.add(listener);
            return;
        }
        upnpService.getRegistry().addListener(listener);
        for (RemoteDevice device : upnpService.getRegistry().getRemoteDevices()) {
            listener.remoteDeviceAdded(upnpService.getRegistry(), device);
        }
        upnpService.getControlPoint().search(new UDADeviceTypeHeader(new UDADeviceType("MediaRenderer", 1)));
    }

    public synchronized void removeListener(RegistryListener listener) {
        pending.remove(listener);
        if (upnpService != null) {
            upnpService.getRegistry().removeListener(listener);
        }
    }

    public synchronized void closeUpnpService(Context context) {
        if (upnpService != null) {
            upnpService.shutdown();
            upnpService = null;
        }
    }
}
