// Replacement for the WhisperLink TCP ("inet") channel AndroidPlatform names as v4.ConsumerChannel: client socket transports to a route's IPv4 address and port.
package v4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.device.Route;
import b7.Bus;
import java.net.Socket;
import transport.Codec;
import transport.ConnectionTransport;
import transport.ManagedTransport;
import transport.Transport;
import transport.TransportConfig;
import transport2.SocketTransport;
import transport2.TransportException;

/** Connection text and routes name a peer as "host:port". */
public class ConsumerChannel implements ConnectionTransport {
    public static final String NAME = "inet";

    public final Context context;
    public final Bus bus;
    private volatile boolean started;

    public ConsumerChannel(Context context, Bus bus) {
        this.context = context;
        this.bus = bus;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** Started, and the device has a connected network. */
    @Override
    @SuppressWarnings("deprecation")
    public boolean isReady() {
        if (!started) {
            return false;
        }
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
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
        codec.setFormat(2);
        return codec;
    }

    @Override
    public int compareTo(Object other) {
        return getCodec().compareTo(((ManagedTransport) other).getCodec());
    }

    @Override
    public Transport createTransport(TransportConfig config) throws TransportException {
        Route route = config == null ? null : config.route;
        if (route == null || route.ipv4 == null || route.ipv4.isEmpty() || route.unsecurePort <= 0) {
            throw new TransportException(0, "Route has no IPv4 address and port: " + route);
        }
        return new SocketTransport(route.ipv4, route.unsecurePort, config.connectTimeout, config.readTimeout);
    }

    @Override
    public String getConnectionInfo(Transport transport) throws TransportException {
        if (transport instanceof SocketTransport) {
            SocketTransport socketTransport = (SocketTransport) transport;
            Socket socket = socketTransport.socket;
            if (socket != null && socket.isConnected()) {
                return socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
            }
            if (socketTransport.host != null) {
                return socketTransport.host + ":" + socketTransport.port;
            }
        }
        throw new TransportException(0, "Not a connected socket transport: " + transport);
    }

    /** The peer's address, with the port it sent as connection metadata when that is a number. */
    @Override
    public Route getRoute(String connectionMetadata, Transport transport) {
        String host = transport == null ? null : transport.getHostAddress();
        if (host == null) {
            return null;
        }
        Route route = new Route();
        route.ipv4 = host;
        if (connectionMetadata != null) {
            try {
                route.setUnsecurePort(Integer.parseInt(connectionMetadata.trim()));
            } catch (NumberFormatException ignored) {
                // no port in the metadata: the route names the address only
            }
        }
        return route;
    }

    @Override
    public Route parseRoute(String connectionInfo) throws TransportException {
        int colon = connectionInfo == null ? -1 : connectionInfo.lastIndexOf(':');
        if (colon <= 0 || colon == connectionInfo.length() - 1) {
            throw new TransportException(0, "Connection info is not host:port: " + connectionInfo);
        }
        Route route = new Route();
        route.ipv4 = connectionInfo.substring(0, colon);
        try {
            route.setUnsecurePort(Integer.parseInt(connectionInfo.substring(colon + 1)));
        } catch (NumberFormatException e) {
            throw new TransportException(0, "Connection info has no port number: " + connectionInfo, e);
        }
        return route;
    }
}
