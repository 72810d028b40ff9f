// Replacement for the WhisperLink "cache" channel factory AndroidPlatform adds first: in-process transports whose open sessions are kept and handed out again per service.
package transport;

import transport.memory.MemoryServerTransport;
import transport.memory.MemoryServiceRegistry;
import transport.memory.MemoryTransport;

/**
 * Like the memory channel, but with its own registry, and openSession gives back the server
 * already listening for the service (the cached one) instead of making a new one.
 */
public class CacheChannel implements ChannelFactory {
    public static final String NAME = "cache";
    /** Three hours, the timeout used when none is given. */
    private static final int DEFAULT_TIMEOUT_MS = 3 * 60 * 60 * 1000;

    public final MemoryServiceRegistry registry = new MemoryServiceRegistry();

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void start() {
    }

    /** Closes every cached server, so no client of this channel stays waiting. */
    @Override
    @SuppressWarnings("unchecked")
    public void stop() {
        MemoryServerTransport[] servers;
        synchronized (registry) {
            servers = registry.services.values().toArray(new MemoryServerTransport[0]);
        }
        for (MemoryServerTransport server : servers) {
            server.close();
        }
    }

    @Override
    public server.Transport createSession(String serviceName, int connectionTimeoutMs) {
        return new MemoryServerTransport(registry, serviceName, timeout(connectionTimeoutMs));
    }

    @Override
    public Transport createChannel(String serviceName, int connectionTimeoutMs) {
        return new MemoryTransport(registry, serviceName, timeout(connectionTimeoutMs), true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public server.Transport openSession(String serviceName, int connectionTimeoutMs) {
        synchronized (registry) {
            MemoryServerTransport cached = registry.services.get(serviceName);
            if (cached != null && cached.open) {
                return cached;
            }
        }
        return createSession(serviceName, connectionTimeoutMs);
    }

    @Override
    public Transport openChannel(String serviceName, int connectionTimeoutMs) {
        return createChannel(serviceName, connectionTimeoutMs);
    }

    @Override
    public int compareTo(Object other) {
        return getCodec().compareTo(((ManagedTransport) other).getCodec());
    }

    @Override
    public Codec getCodec() {
        Codec codec = new Codec();
        codec.setFormat(1);
        return codec;
    }

    private static int timeout(int connectionTimeoutMs) {
        return connectionTimeoutMs <= 0 ? DEFAULT_TIMEOUT_MS : connectionTimeoutMs;
    }
}
