/*
 * Sends UPnP AVTransport and RenderingControl actions to one renderer through the shared control
 * point. Each action runs asynchronously, and its success callback, on a jUPnP thread, posts a
 * message to the handler, which is how the screen learns the outcome. setPlayUri chains into play,
 * so a cast sends 20 and then 15. A failed action sends nothing. getPositionInfo answers through a
 * listener instead, for the position poller in this package.
 */
package com.alberen.app.dlna.moduls.avtransport.bll;

import android.os.Handler;

import com.alberen.app.dlna.upnp.UpnpServiceBiz;

import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.renderingcontrol.callback.GetVolume;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

/**
 * Playback actions on one renderer's transport instance; each result reaches the handler as a
 * message: 20 the address is set (then it plays), 15 playing, 14 paused, 16 stopped, 12 the
 * volume in arg2.
 */
public class MediaControlBiz {

    public static final int PLAY_URI_SET = 20;
    public static final int VOLUME = 12;
    public static final int PLAYING = 15;
    public static final int PAUSED = 14;
    public static final int STOPPED = 16;
    /**
     * Seconds one seek step moves.
     */
    private static final long SEEK_STEP = 10;

    private final Handler handler;
    /**
     * The transport instance that every action names; the constructor takes it as a plain long.
     */
    private final UnsignedIntegerFourBytes instanceId;
    private final Service avTransport;
    private final Service renderingControl;

    /**
     * Both services are looked up once here, and each later action uses the one found for this
     * device.
     */
    public MediaControlBiz(Device device, Handler handler, long id) {
        this.handler = handler;
        instanceId = new UnsignedIntegerFourBytes(id);
        avTransport = device.findService(new UDAServiceType("AVTransport"));
        renderingControl = device.findService(new UDAServiceType("RenderingControl"));
    }

    /**
     * Every action goes through the control point of the app-wide UpnpServiceBiz, so that service
     * must be open before any call here.
     */
    private void execute(ActionCallback callback) {
        UpnpServiceBiz.newInstance().getControlPoint().execute(callback);
    }

    private void send(int what) {
        handler.obtainMessage(what).sendToTarget();
    }

    /**
     * Play is issued from the success callback, so it never reaches the renderer before the
     * address does.
     */
    public void setPlayUri(String url) {
        execute(new SetAVTransportURI(instanceId, avTransport, url) {
            @Override
            public void success(ActionInvocation invocation) {
                send(PLAY_URI_SET);
                play();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    public void play() {
        execute(new Play(instanceId, avTransport) {
            @Override
            public void success(ActionInvocation invocation) {
                send(PLAYING);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    public void pause() {
        execute(new Pause(instanceId, avTransport) {
            @Override
            public void success(ActionInvocation invocation) {
                send(PAUSED);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    public void stop() {
        execute(new Stop(instanceId, avTransport) {
            @Override
            public void success(ActionInvocation invocation) {
                send(STOPPED);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    public void getVolume() {
        execute(new GetVolume(instanceId, renderingControl) {
            @Override
            public void received(ActionInvocation invocation, int currentVolume) {
                // The volume travels in arg2, with arg1 fixed at 0 and no object attached.
                handler.obtainMessage(VOLUME, 0, currentVolume).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    /**
     * No message follows a volume change; the new level shows only through a later getVolume or a
     * RenderingControl event.
     */
    public void setVolume(int volume) {
        execute(new SetVolume(instanceId, renderingControl, volume) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    /**
     * Forward by one step from the current position, within the track (seconds).
     */
    public void seek(long total, long current) {
        // The target is clamped at the track length: with total 120 and current 115 it is min(120,
        // 125) = 120.
        seekTo(Math.min(total, current + SEEK_STEP));
    }

    public void seekBack(long total, long current) {
        // The target is clamped at zero: current 4 gives max(0, -6) = 0, the start of the track.
        seekTo(Math.max(0, current - SEEK_STEP));
    }

    private void seekTo(long seconds) {
        // The renderer takes a time string, so the seconds become hours, minutes and seconds; 75
        // becomes 00:01:15.
        execute(new Seek(instanceId, avTransport, ModelUtil.toTimeString(seconds)) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    /**
     * Package-private, because the poller in RealtimeUpdatePositionInfo calls it each tick. The
     * listener runs on the jUPnP thread that got the reply, not on the UI thread.
     */
    void getPositionInfo(PositionListener listener) {
        execute(new GetPositionInfo(instanceId, avTransport) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                listener.onPosition(positionInfo);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    interface PositionListener {
        void onPosition(PositionInfo positionInfo);
    }
}
