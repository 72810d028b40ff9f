// Replacement for the AndroidAsync AsyncServer TvConnector names as netsocket.SocketServer: connects plain sockets on its own thread.
package netsocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import netcallback.ConnectCallback;
import netfuture.PendingFuture;
import transport.Session;

public class SocketServer extends Session {
    /** Host name lookups run here (they block). */
    public static final Executor lookupExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HostLookup");
        t.setDaemon(true);
        return t;
    });

    public static final int CONNECT_TIMEOUT_MS = 10000;

    /** The thread connects run on; null once stopped. */
    public volatile ExecutorService selector = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SocketServer");
        t.setDaemon(true);
        return t;
    });

    /** Connects to an already resolved address; the callback hears of the open connection or the failure. */
    public PendingFuture<SocketConnection> connectResolved(final InetSocketAddress address, final ConnectCallback callback) {
        final PendingFuture<SocketConnection> future = new PendingFuture<>();
        ExecutorService thread = selector;
        if (thread == null) {
            IOException stopped = new IOException("server stopped");
            future.fail(stopped);
            callback.onConnectFailed(stopped);
            return future;
        }
        try {
            thread.execute(() -> {
                Socket s = new Socket();
                try {
                    s.connect(address, CONNECT_TIMEOUT_MS);
                    socket = s;
                    SocketConnection connection = new SocketConnection(s);
                    if (future.complete(connection)) {
                        callback.onConnectCompleted(connection);
                    } else {
                        connection.close();
                    }
                } catch (IOException e) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                        // never opened
                    }
                    future.fail(e);
                    callback.onConnectFailed(e);
                }
            });
        } catch (RejectedExecutionException e) {
            future.fail(e);
            callback.onConnectFailed(e);
        }
        return future;
    }

    /** Stops the connecting thread and closes the socket it opened. */
    public void stop() {
        ExecutorService thread = selector;
        selector = null;
        if (thread != null) {
            thread.shutdownNow();
        }
        close();
    }
}
