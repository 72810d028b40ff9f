/*
 * Channel factory named "memory" whose server and client transports all share one static registry,
 * so a server made through any instance can accept channels made through any other. createSession
 * and openSession build the same server transport, openChannel defers to createChannel, and each
 * replaces a timeout of zero or less with the default.
 */
package transport.memory;

import server.Transport;
import transport.ChannelFactory;
import transport.Codec;
import transport.ManagedTransport;

/**
 * Transport layer factory for memory transports
 */
public final class MemoryTransportFactory implements ChannelFactory {

    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, three hours, well within int range.
     */
    private static final int kDefaultTransportTimeout = 3 * 60 * 60 * 1000;
    public static final MemoryServiceRegistry registry = new MemoryServiceRegistry();

    @Override
    public String getName() {
        return "memory";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    @Override
    public Transport createSession(String serviceName, int connectionTimeoutMs) {
        if (connectionTimeoutMs <= 0) {
            connectionTimeoutMs = kDefaultTransportTimeout;
        }
        return new MemoryServerTransport(registry, serviceName, connectionTimeoutMs);
    }

    @Override
    public transport.Transport createChannel(String serviceName, int connectionTimeoutMs) {
        if (connectionTimeoutMs <= 0) {
            connectionTimeoutMs = kDefaultTransportTimeout;
        }
        return new MemoryTransport(registry, serviceName, connectionTimeoutMs, true);
    }

    @Override
    public Transport openSession(final String serviceName, int connectionTimeoutMs) {
        if (connectionTimeoutMs <= 0) {
            connectionTimeoutMs = kDefaultTransportTimeout;
        }
        return new MemoryServerTransport(registry, serviceName, connectionTimeoutMs);
    }

    @Override
    public transport.Transport openChannel(final String serviceName, int connectionTimeoutMs) {
        return createChannel(serviceName, connectionTimeoutMs);
    }

    @Override
    public int compareTo(Object another) {
        // Orders factories by codec; the argument must be a ManagedTransport, and this side
        // compares a newly built codec of format 1 on every call.
        return getCodec().compareTo(((ManagedTransport) another).getCodec());
    }

    @Override
    public Codec getCodec() {
        Codec codec = new Codec();
        codec.setFormat(1);
        return codec;
    }
}
