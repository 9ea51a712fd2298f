package com.alberen.app.dlna.upnp;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.DatagramIOConfigurationImpl;
import org.jupnp.transport.impl.DatagramIOImpl;
import org.jupnp.transport.impl.MulticastReceiverConfigurationImpl;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.DatagramIO;
import org.jupnp.transport.spi.DatagramProcessor;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;

/**
 * The UPnP service's settings. Without the loopback setting, SSDP uses the device's network as a
 * phone does. With it (system property alberen.upnp.loopback = "ownPort:peerPort,peerPort..."),
 * the service binds to 127.0.0.1 only, receives SSDP on its own port there and sends its
 * searches and announcements to the peers' ports, so that nothing leaves this machine.
 */
public class UpnpConfiguration extends DefaultUpnpServiceConfiguration {

    public static final String LOOPBACK = "alberen.upnp.loopback";
    private static final InetAddress LOCALHOST = InetAddress.getLoopbackAddress();

    private final int ownPort;
    private final int[] peerPorts;

    /**
     * The device's network, or loopback as the setting says.
     */
    public static UpnpConfiguration fromSettings() {
        // "1900:1901, 1902" gives ownPort 1900 and peers [1901, 1902]. "1900" gives an empty peer
        // array, which still turns loopback on but sends multicast nowhere. A part that is not a
        // number throws NumberFormatException.
        String loopback = System.getProperty(LOOPBACK, "");
        if (loopback.isEmpty()) {
            // Null peers is what marks network mode; ownPort is then unused.
            return new UpnpConfiguration(0, null);
        }
        String[] parts = loopback.split(":");
        String[] peers = parts.length > 1 ? parts[1].split(",") : new String[0];
        int[] peerPorts = new int[peers.length];
        for (int i = 0; i < peers.length; i++) {
            peerPorts[i] = Integer.parseInt(peers[i].trim());
        }
        return new UpnpConfiguration(Integer.parseInt(parts[0].trim()), peerPorts);
    }

    /**
     * Loopback only when peerPorts is given. The runtime check is off: jUPnP's own one refuses
     * Android.
     */
    public UpnpConfiguration(int ownPort, int[] peerPorts) {
        super(0, 0, false);
        this.ownPort = ownPort;
        this.peerPorts = peerPorts;
    }

    private boolean loopback() {
        return peerPorts != null;
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        if (!loopback()) {
            return super.createNetworkAddressFactory(streamListenPort, multicastResponsePort);
        }
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                // Only the up loopback interface passes, and on it only the address equal to
                // LOCALHOST, so the service binds nowhere else.
                return iface.isLoopback() && iface.isUp();
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                return LOCALHOST.equals(address);
            }

            @Override
            protected boolean requiresNetworkInterface() {
                // Declares that no network interface is required, since every interface that is
                // not loopback is refused above.
                return false;
            }
        };
    }

    @Override
    public MulticastReceiver createMulticastReceiver(NetworkAddressFactory factory) {
        if (!loopback()) {
            return super.createMulticastReceiver(factory);
        }
        return new LoopbackReceiver(new MulticastReceiverConfigurationImpl(factory.getMulticastGroup(), ownPort));
    }

    @Override
    public DatagramIO createDatagramIO(NetworkAddressFactory factory) {
        if (!loopback()) {
            return super.createDatagramIO(factory);
        }
        return new DatagramIOImpl(new DatagramIOConfigurationImpl()) {
            @Override
            public synchronized void send(DatagramPacket packet) {
                InetAddress to = packet.getAddress();
                if (to.isMulticastAddress()) {
                    for (int port : peerPorts) {
                        super.send(new DatagramPacket(packet.getData(), packet.getOffset(), packet.getLength(), LOCALHOST, port));
                    }
                } else if (to.isLoopbackAddress()) {
                    super.send(packet);
                }
            }
        };
    }

    /**
     * Receives the "multicast" datagrams that loopback peers send to this service's own port.
     */
    private static class LoopbackReceiver implements MulticastReceiver<MulticastReceiverConfigurationImpl> {
        private final MulticastReceiverConfigurationImpl configuration;
        private Router router;
        private DatagramProcessor processor;
        private DatagramSocket socket;

        LoopbackReceiver(MulticastReceiverConfigurationImpl configuration) {
            this.configuration = configuration;
        }

        @Override
        public synchronized void init(NetworkInterface iface, Router router, NetworkAddressFactory factory, DatagramProcessor processor) throws InitializationException {
            // The interface argument is ignored. Binding here fails with InitializationException
            // if the port is already taken on 127.0.0.1.
            this.router = router;
            this.processor = processor;
            try {
                socket = new DatagramSocket(new InetSocketAddress(LOCALHOST, configuration.getPort()));
            } catch (IOException e) {
                throw new InitializationException("cannot listen on 127.0.0.1:" + configuration.getPort(), e);
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[configuration.getMaxDatagramBytes()];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    router.received(processor.read(LOCALHOST, packet));
                } catch (Exception e) {
                    if (socket.isClosed()) {
                        return;
                    }
                }
            }
        }

        @Override
        public synchronized void stop() {
            // The socket is null if init never ran. Closing it makes the blocked receive in run
            // throw, and the loop then returns.
            if (socket != null) {
                socket.close();
            }
        }

        @Override
        public MulticastReceiverConfigurationImpl getConfiguration() {
            return configuration;
        }
    }
}
