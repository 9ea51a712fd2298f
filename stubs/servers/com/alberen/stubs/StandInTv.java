package com.alberen.stubs;

import com.alberen.app.dlna.upnp.UpnpConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.message.Connection;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.lastchange.ChannelMute;
import org.jupnp.support.renderingcontrol.lastchange.ChannelVolume;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a DLNA TV (a device, so a plain stand-in): a MediaRenderer on jUPnP that keeps the
 * address it is given, its transport state, a position that moves while playing (of a nominal
 * DURATION_S), volume and mute. It answers the AVTransport and RenderingControl actions and sends
 * its current state in LastChange events every 300 ms. It runs on loopback with its own stream
 * server, so that it and the app's UPnP service can share one JVM.
 */
public class StandInTv {

    public static final long DURATION_S = 600;

    private final UpnpService service;
    private final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor();
    private final Transport transport;
    private final Rendering rendering;
    private long round;

    public StandInTv(String name, int ssdpPort, int... peerPorts) throws Exception {
        service = new UpnpServiceImpl(new UpnpConfiguration(ssdpPort, peerPorts) {
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory factory) {
                return new LoopbackStreamServer();
            }
        });
        service.startup();
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();

        LocalService<Transport> avService = binder.read(Transport.class);
        LastChangeAwareServiceManager<Transport> avManager =
                new LastChangeAwareServiceManager<>(avService, Transport.class, new AVTransportLastChangeParser());
        avService.setManager(avManager);
        LocalService<Rendering> rcService = binder.read(Rendering.class);
        LastChangeAwareServiceManager<Rendering> rcManager =
                new LastChangeAwareServiceManager<>(rcService, Rendering.class, new RenderingControlLastChangeParser());
        rcService.setManager(rcManager);

        LocalDevice device = new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes((name + ssdpPort).getBytes(StandardCharsets.UTF_8)))),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails(name), new LocalService[]{avService, rcService});
        service.getRegistry().addDevice(device);
        transport = avManager.getImplementation();
        rendering = rcManager.getImplementation();
        events.scheduleAtFixedRate(() -> {
            // The state is sent again on every round with the position and a round counter, so
            // that each round's event differs: GENA drops an event that follows another too soon,
            // and drops a repeat of the last one, so a state is never lost for good.
            transport.announce(++round);
            rendering.announce();
            avManager.fireLastChange();
            rcManager.fireLastChange();
        }, 300, 300, TimeUnit.MILLISECONDS);
    }

    public String getUri() {
        return transport.uri;
    }

    public TransportState getState() {
        return transport.state;
    }

    public int getVolume() {
        return rendering.volume;
    }

    public long getPositionSeconds() {
        return transport.position();
    }

    /**
     * A press on the TV's own remote.
     */
    public void pressPause() throws Exception {
        transport.pause(new UnsignedIntegerFourBytes(0));
    }

    public void stop() {
        events.shutdownNow();
        service.shutdown();
    }

    public static class Transport extends AbstractAVTransportService {
        volatile String uri;
        volatile TransportState state = TransportState.NO_MEDIA_PRESENT;
        private long position;
        private long startedAt;

        synchronized long position() {
            // The position is wall-clock time since the last state change added to the stored
            // position, capped at DURATION_S; no media is fetched or decoded, so it runs on for
            // any URI, where a real renderer reports how far it has actually played.
            long now = state == TransportState.PLAYING ? position + (System.currentTimeMillis() - startedAt) / 1000 : position;
            return Math.min(DURATION_S, now);
        }

        private synchronized void change(TransportState next) {
            position = position();
            startedAt = System.currentTimeMillis();
            state = next;
            getLastChange().setEventedValue(getDefaultInstanceID(), new AVTransportVariable.TransportState(next),
                    new AVTransportVariable.CurrentMediaDuration(ModelUtil.toTimeString(DURATION_S)));
        }

        synchronized void announce(long round) {
            getLastChange().setEventedValue(getDefaultInstanceID(), new AVTransportVariable.TransportState(state),
                    new AVTransportVariable.CurrentMediaDuration(ModelUtil.toTimeString(DURATION_S)),
                    new AVTransportVariable.RelativeTimePosition(ModelUtil.toTimeString(position())),
                    new AVTransportVariable.AbsoluteCounterPosition(String.valueOf(round)));
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String metaData) {
            // The metaData argument is dropped, so GetMediaInfo answers an empty
            // CurrentURIMetaData, where UPnP's GetMediaInfo returns the metadata that was set with
            // the URI.
            uri = currentURI;
            synchronized (this) {
                position = 0;
            }
            change(TransportState.STOPPED);
        }

        /**
         * Accepted and ignored: no next URI is kept, so nothing follows the current media as it
         * would on a renderer that supports SetNextAVTransportURI; record, next, previous,
         * setPlayMode and setRecordQualityMode below likewise change nothing.
         */
        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String nextURI, String metaData) {
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri != null ? uri : "", "");
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            // Track is fixed at 1 and TrackDuration at DURATION_S whatever URI was set, and
            // RelTime and AbsTime carry the same position, where a renderer reports the loaded
            // media's own track and duration.
            return new PositionInfo(1, ModelUtil.toTimeString(DURATION_S), uri != null ? uri : "",
                    ModelUtil.toTimeString(position()), ModelUtil.toTimeString(position()));
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            synchronized (this) {
                position = 0;
            }
            change(TransportState.STOPPED);
        }

        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) {
            // The Speed argument is ignored, though UPnP's Play takes a Speed such as "1"; here
            // the position always advances one second per second.
            change(TransportState.PLAYING);
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            change(TransportState.PAUSED_PLAYBACK);
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) {
        }

        @Override
        public synchronized void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            // Unit is ignored and Target is always read as a time string, where UPnP's Seek reads
            // Target by its Unit (such as REL_TIME or TRACK_NR); a target outside the media is
            // clamped to 0..DURATION_S instead of being refused, and the transport state is left
            // as it was.
            position = Math.max(0, Math.min(DURATION_S, ModelUtil.fromTimeString(target)));
            startedAt = System.currentTimeMillis();
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String newPlayMode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String newRecordQualityMode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            // A fixed list whatever the state, where UPnP's CurrentTransportActions names only the
            // actions possible in the current state; Next and Previous are left out although their
            // calls are accepted.
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop, TransportAction.Seek};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    public static class Rendering extends AbstractAudioRenderingControl {
        volatile int volume = 30;
        volatile boolean mute;

        public Rendering() {
            super(new LastChange(new RenderingControlLastChangeParser()));
        }

        void announce() {
            getLastChange().setEventedValue(getDefaultInstanceID(),
                    new RenderingControlVariable.Volume(new ChannelVolume(Channel.Master, volume)),
                    new RenderingControlVariable.Mute(new ChannelMute(Channel.Master, mute)));
        }

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
            mute = desiredMute;
            getLastChange().setEventedValue(id, new RenderingControlVariable.Mute(new ChannelMute(Channel.Master, mute)));
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume) {
            // The channel argument is ignored and the value is always stored for Master, the only
            // channel getCurrentChannels reports.
            volume = desiredVolume.getValue().intValue();
            getLastChange().setEventedValue(id, new RenderingControlVariable.Volume(new ChannelVolume(Channel.Master, volume)));
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    /**
     * The TV's stream server on the JVM's own HTTP server, so that it does not share jUPnP's
     * process-wide Jetty server with the app.
     */
    private static class LoopbackStreamServer implements StreamServer<StreamServerConfiguration> {
        private HttpServer server;

        @Override
        public void init(InetAddress bindAddress, Router router) throws InitializationException {
            try {
                server = HttpServer.create(new InetSocketAddress(bindAddress, 0), 50);
                server.setExecutor(Executors.newCachedThreadPool());
            } catch (IOException e) {
                throw new InitializationException("cannot start the stream server", e);
            }
            server.createContext("/", exchange -> new HttpExchangeUpnpStream(router.getProtocolFactory(), exchange) {
                @Override
                protected Connection createConnection() {
                    return new Connection() {
                        @Override
                        public boolean isOpen() {
                            return true;
                        }

                        @Override
                        public InetAddress getRemoteAddress() {
                            return exchange.getRemoteAddress().getAddress();
                        }

                        @Override
                        public InetAddress getLocalAddress() {
                            return exchange.getLocalAddress().getAddress();
                        }

                    };
                }
            }.run());
        }

        @Override
        public int getPort() {
            return server.getAddress().getPort();
        }

        @Override
        public void stop() {
            server.stop(0);
        }

        @Override
        public StreamServerConfiguration getConfiguration() {
            return () -> server.getAddress().getPort();
        }

        @Override
        public void run() {
            server.start();
        }
    }
}
