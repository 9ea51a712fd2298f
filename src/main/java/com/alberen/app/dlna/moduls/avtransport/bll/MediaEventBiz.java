/*
 * Subscribes to GENA events from one renderer's RenderingControl and AVTransport services and
 * turns each LastChange value into a handler message. Both public add methods share subscribe(),
 * which finds the service, builds a SubscriptionCallback and keeps it in a list so that
 * removeEvents can end every subscription started here. Each add method passes a lambda that picks
 * its variables from the parsed event and builds the message.
 */
package com.alberen.app.dlna.moduls.avtransport.bll;

import android.os.Handler;
import android.os.Message;

import com.alberen.app.dlna.moduls.avtransport.entity.AVTransportInfo;
import com.alberen.app.dlna.moduls.avtransport.entity.RenderingControlInfo;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;

import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.lastchange.LastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to a renderer's LastChange events: RenderingControl changes reach the handler as
 * message 100 with a RenderingControlInfo, AVTransport changes as 101 with an AVTransportInfo.
 */
public class MediaEventBiz {

    public static final int RENDERING_CONTROL = 100;
    public static final int AV_TRANSPORT = 101;
    /**
     * The subscription duration asked of the renderer, in seconds.
     */
    private static final int SUBSCRIPTION_SECONDS = 600;

    private final Device device;
    private final Handler handler;
    private final List<SubscriptionCallback> subscriptions = new ArrayList<>();

    public MediaEventBiz(Device device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public void addRenderingEvent() {
        // Only instance 0 is read. A variable missing from this event comes back null and is
        // passed on as null, which RenderingControlInfo records as not changed.
        subscribe("RenderingControl", new RenderingControlLastChangeParser(), lastChange -> {
            RenderingControlVariable.Mute mute = lastChange.getEventedValue(0, RenderingControlVariable.Mute.class);
            RenderingControlVariable.Volume volume = lastChange.getEventedValue(0, RenderingControlVariable.Volume.class);
            return handler.obtainMessage(RENDERING_CONTROL, new RenderingControlInfo(
                    mute != null ? mute.getValue().getMute() : null,
                    volume != null ? volume.getValue().getVolume() : null));
        });
    }

    public void addAVTransportEvent() {
        // The state is passed as its enum name, such as PLAYING. The duration string is passed
        // only so it can be marked as changed, since AVTransportInfo keeps just the flag for it.
        subscribe("AVTransport", new AVTransportLastChangeParser(), lastChange -> {
            AVTransportVariable.TransportState state = lastChange.getEventedValue(0, AVTransportVariable.TransportState.class);
            AVTransportVariable.CurrentMediaDuration duration = lastChange.getEventedValue(0, AVTransportVariable.CurrentMediaDuration.class);
            return handler.obtainMessage(AV_TRANSPORT, new AVTransportInfo(
                    state != null ? state.getValue().name() : null,
                    duration != null ? duration.getValue() : null));
        });
    }

    private interface MessageOf {
        Message of(LastChange lastChange);
    }

    private void subscribe(String serviceType, LastChangeParser parser, MessageOf messageOf) {
        Service service = device.findService(new UDAServiceType(serviceType));
        // A device lacking the service gets no subscription and nothing is added to the list, so
        // removeEvents has nothing to end for it.
        if (service == null) {
            return;
        }
        SubscriptionCallback callback = new SubscriptionCallback(service, SUBSCRIPTION_SECONDS) {
            @Override
            protected void established(GENASubscription subscription) {
            }

            @Override
            protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
            }

            @Override
            protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
            }

            @Override
            protected void eventReceived(GENASubscription subscription) {
                // The message is built only from the LastChange variable; an event without it is
                // dropped.
                Object value = subscription.getCurrentValues().get("LastChange");
                if (value == null) {
                    return;
                }
                try {
                    // Parsing the LastChange XML happens here, inside the try, so a bad document
                    // stops at this one event.
                    messageOf.of(new LastChange(parser, value.toString())).sendToTarget();
                } catch (Exception ignored) {
                    // an event that does not parse changes nothing on the screen
                }
            }

            @Override
            protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
            }
        };
        // The callback is recorded before it is executed, so it is in the list as soon as
        // subscribe returns.
        subscriptions.add(callback);
        UpnpServiceBiz.newInstance().getControlPoint().execute(callback);
    }

    /**
     * Ends the subscriptions made here.
     */
    public void removeEvents() {
        // Clearing after ending means a second call ends nothing again, and later add calls start
        // a fresh list.
        for (SubscriptionCallback callback : subscriptions) {
            callback.end();
        }
        subscriptions.clear();
    }
}
