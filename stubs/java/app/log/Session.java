// Replacement for the WhisperLink service connection (Connection<N, T>): opens a transport to a service on a device and builds its client.
package app.log;

import app.device.Device;
import app.device.DeviceCallback;
import app.device.Route;
import app.device.ServiceInfo;
import binary.BinaryProtocol;
import rpc.ProtocolException;
import rpc.ServiceClientFactory;
import transport.Transport;
import transport.memory.MemoryTransportFactory;
import transport2.SocketTransport;
import transport2.TransportException;

/**
 * A service on the local device is reached in-process over the memory channel under its sid; a
 * service on another device over TCP to the device's "inet" route (unsecure port), with the binary
 * protocol in both cases.
 */
public class Session<N, T> {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    public final Device device;
    public final ServiceInfo service;
    public final String channel;
    public final ServiceClientFactory factory;
    /** Whether the caller means to make several calls on one connection. */
    public boolean keepAlive;
    private Transport transport;
    private N client;

    public Session(DeviceCallback callback, ServiceClientFactory factory) {
        this(callback.device, callback.callbackService, factory, callback.commChannelId);
    }

    public Session(Device device, ServiceInfo service, ServiceClientFactory factory, String channel) {
        this.device = device;
        this.service = service;
        this.factory = factory;
        this.channel = channel;
    }

    /** Told the outcome of connecting: the connected client, or the failure code. */
    public interface ResultHandler<N> {
        void onResult(N client) throws ProtocolException;

        void onFailure(int code) throws ProtocolException;
    }

    /** Runs calls on a connected client (true when done), or is told the failure code. */
    public interface ServiceHandler<N> {
        boolean invokeOn(N client) throws ProtocolException;

        void onConnectFailed(int code) throws ProtocolException;
    }

    /** Opens the connection if needed and returns the client. */
    public synchronized N connect() throws ProtocolException {
        return connect(CONNECT_TIMEOUT_MS);
    }

    /** Opens the connection, waiting at most timeoutMs to connect, and returns the client. */
    @SuppressWarnings("unchecked")
    public synchronized N connect(int timeoutMs) throws ProtocolException {
        if (client != null && transport != null && transport.isOpen()) {
            return client;
        }
        if (service == null || service.sid == null) {
            throw new TransportException(1, "No service to connect to");
        }
        Transport t;
        if (device == null || SessionRegistry.isLocalDevice(device) || "memory".equals(channel)) {
            t = new MemoryTransportFactory().createChannel(service.sid, timeoutMs);
        } else {
            Route route = device.routes == null ? null : device.routes.get("inet");
            if (route == null || route.ipv4 == null || !route.setFlags[0]) {
                throw new TransportException(1, "Device " + device.uuid + " has no inet route");
            }
            t = new SocketTransport(route.ipv4, route.unsecurePort, timeoutMs, 0);
        }
        t.open();
        transport = t;
        client = (N) factory.getClient(new BinaryProtocol(t));
        return client;
    }

    public synchronized void close() {
        if (transport != null) {
            transport.close();
        }
        transport = null;
        client = null;
    }

    @Override
    public String toString() {
        return "Session(" + (service == null ? null : service.sid) + " on "
                + (device == null ? "local device" : device.uuid) + ")";
    }
}
