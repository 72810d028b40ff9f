// Replacement for the AndroidAsync host lookup TvConnector runs as netsocket.HostLookupTask: resolves a host name into a future.
package netsocket;

import java.net.InetAddress;

import netfuture.PendingFuture;

public final class HostLookupTask implements Runnable {
    public final SocketServer server;
    public final String host;
    public final PendingFuture<InetAddress[]> future;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public HostLookupTask(SocketServer server, String host, PendingFuture future) {
        this.server = server;
        this.host = host;
        this.future = future;
    }

    @Override
    public void run() {
        if (server.selector == null) {
            future.cancel();
            return;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            if (addresses.length == 0) {
                throw new java.net.UnknownHostException("no addresses for " + host);
            }
            future.complete(addresses);
        } catch (Exception e) {
            future.fail(e);
        }
    }
}
