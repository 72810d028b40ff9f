// Replacement for the AndroidAsync step TvConnector names as netsocket.AddressResolvedCallback: connects once the host name is resolved.
package netsocket;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import netcallback.ConnectCallback;
import netfuture.PendingFuture;

public final class AddressResolvedCallback {
    public final SocketServer server;
    public final ConnectCallback callback;
    public final PendingFuture<SocketConnection> result;
    public final InetSocketAddress address;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public AddressResolvedCallback(SocketServer server, ConnectCallback callback, PendingFuture result, InetSocketAddress address) {
        this.server = server;
        this.callback = callback;
        this.result = result;
        this.address = address;
    }

    /** Connects to resolved on the requested port, or reports the lookup failure. */
    public void onCompleted(Exception error, InetAddress resolved) {
        if (error != null) {
            result.fail(error);
            callback.onConnectFailed(error);
            return;
        }
        server.connectResolved(new InetSocketAddress(resolved, address.getPort()), callback)
                .setCallback(null, (e, connection) -> {
                    if (e != null) {
                        result.fail(e);
                    } else {
                        result.complete(connection);
                    }
                });
    }
}
