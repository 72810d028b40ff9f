// Replacement for the WhisperLink internal channel AndroidPlatform names as f5.ExtraChannel: reaches services of this process through the memory transport registry.
package f5;

import app.device.Route;
import transport.Codec;
import transport.ConnectionTransport;
import transport.ManagedTransport;
import transport.Transport;
import transport.TransportConfig;
import transport.memory.MemoryTransport;
import transport.memory.MemoryTransportFactory;
import transport2.TransportException;

/** A route on this channel names the service id in its uri; the connection text is that id. */
public class ExtraChannel implements ConnectionTransport {
    public static final String NAME = "internal";
    private volatile boolean started;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public Codec getCodec() {
        Codec codec = new Codec();
        codec.setFormat(1);
        return codec;
    }

    @Override
    public int compareTo(Object other) {
        return getCodec().compareTo(((ManagedTransport) other).getCodec());
    }

    @Override
    public Transport createTransport(TransportConfig config) throws TransportException {
        Route route = config == null ? null : config.route;
        if (route == null || route.uri == null || route.uri.isEmpty()) {
            throw new TransportException(0, "Route names no service: " + route);
        }
        return new MemoryTransport(MemoryTransportFactory.registry, route.uri, config.connectTimeout, true);
    }

    @Override
    public String getConnectionInfo(Transport transport) throws TransportException {
        if (transport instanceof MemoryTransport && ((MemoryTransport) transport).serviceName != null) {
            return ((MemoryTransport) transport).serviceName;
        }
        throw new TransportException(0, "Not a memory transport to a service: " + transport);
    }

    @Override
    public Route getRoute(String connectionMetadata, Transport transport) {
        if (connectionMetadata == null || connectionMetadata.isEmpty()) {
            return null;
        }
        Route route = new Route();
        route.uri = connectionMetadata;
        return route;
    }

    @Override
    public Route parseRoute(String connectionInfo) throws TransportException {
        if (connectionInfo == null || connectionInfo.isEmpty()) {
            throw new TransportException(0, "Empty connection info");
        }
        Route route = new Route();
        route.uri = connectionInfo;
        return route;
    }
}
