// Replacement for the small HTTP server ScreenCaptureService names as net.server.ConnectionServer: a served fi.iki.elonen.NanoHTTPD (via mh.e_2) routing each path to a handler.
package net.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mh.e_2;

public class ConnectionServer extends e_2 {
    /** Port the mirroring page and stream are served on. */
    public static final int PORT = 8080;

    /** Serves one request for its path. */
    public interface Handler {
        Response serve(IHTTPSession session);
    }

    /** Path without the leading "/" (for example "viewStream") to its handler. */
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final Thread serverThread;
    public final ServerSocket serverSocket;
    /** Guarded by itself. */
    public final LinkedList<Thread> clientThreads;

    /** Starts serving on PORT. */
    public ConnectionServer() throws IOException {
        this(PORT);
    }

    public ConnectionServer(int port) throws IOException {
        super(port);
        d();
        this.serverThread = e;
        this.serverSocket = c;
        this.clientThreads = h.threads;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: /" + path);
        }
        return handler.serve(session);
    }
}
