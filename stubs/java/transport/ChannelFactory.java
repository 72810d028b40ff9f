// Replacement for the WhisperLink external communication channel factory: makes server and client transports for a service on one channel.
package transport;

import transport2.TransportException;

public interface ChannelFactory extends ManagedTransport {
    server.Transport createSession(String serviceName, int connectionTimeoutMs) throws TransportException;

    Transport createChannel(String serviceName, int connectionTimeoutMs) throws TransportException;

    server.Transport openSession(String serviceName, int connectionTimeoutMs) throws TransportException;

    Transport openChannel(String serviceName, int connectionTimeoutMs) throws TransportException;

    /** A client transport with channel security; channels without it refuse. */
    default Transport createSecureChannel(String serviceName, int connectionTimeoutMs) throws TransportException {
        throw new TransportException(0, "Channel " + getName() + " has no secure transport");
    }
}
