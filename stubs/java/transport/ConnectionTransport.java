// Replacement for the WhisperLink internal communication channel: makes client transports from a route and turns routes to / from connection text.
package transport;

import app.device.Route;
import transport2.TransportException;

public interface ConnectionTransport extends ManagedTransport {
    Transport createTransport(TransportConfig config) throws TransportException;

    /** Text that tells a peer how to reach the given open transport on this channel. */
    String getConnectionInfo(Transport transport) throws TransportException;

    /** The route back to the peer of an accepted transport, using the connection metadata it sent. */
    Route getRoute(String connectionMetadata, Transport transport);

    /** The route a peer's connection text names. */
    Route parseRoute(String connectionInfo) throws TransportException;
}
