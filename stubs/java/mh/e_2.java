// Replacement for the NanoHTTPD base class ScreenCaptureService names as mh.e_2: the served fi.iki.elonen.NanoHTTPD, with its listening socket, accept thread and clients readable.
package mh;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

public abstract class e_2 extends NanoHTTPD {
    public static final Logger j = Logger.getLogger(e_2.class.getName());

    /** The listening socket, once started. */
    public volatile ServerSocket c;
    /** The thread accepting connections, once started. */
    public volatile Thread e;
    /** Runs each client on its own thread and keeps the list of them. */
    public final Runner h = new Runner();

    protected e_2(int port) {
        super(port);
        setServerSocketFactory(() -> {
            ServerSocket socket = new ServerSocket();
            c = socket;
            return socket;
        });
        setAsyncRunner(h);
    }

    /** Closes a stream, socket or server socket, logging a failure. */
    public static void c(Object closeable) {
        if (closeable == null) {
            return;
        }
        try {
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else if (closeable instanceof Socket) {
                ((Socket) closeable).close();
            } else if (closeable instanceof ServerSocket) {
                ((ServerSocket) closeable).close();
            } else {
                throw new IllegalArgumentException("Unknown object to close");
            }
        } catch (IOException ex) {
            j.log(Level.SEVERE, "Could not close", ex);
        }
    }

    /** Starts listening (daemon threads); returns once the port is bound. */
    public void d() throws IOException {
        start(SOCKET_READ_TIMEOUT, true);
    }

    @Override
    protected ServerRunnable createServerRunnable(int timeout) {
        return new ServerRunnable(timeout) {
            @Override
            public void run() {
                e = Thread.currentThread();
                super.run();
            }
        };
    }

    @Override
    protected ClientHandler createClientHandler(Socket finalAccept, InputStream inputStream) {
        return new a_2(this, inputStream, finalAccept);
    }

    public static final class Runner implements AsyncRunner {
        /** The clients being served. */
        public final List<a_2> clients = new CopyOnWriteArrayList<>();
        /** The client threads started (finished ones are dropped when the next starts). */
        public final LinkedList<Thread> threads = new LinkedList<>();

        @Override
        public void exec(ClientHandler handler) {
            clients.add((a_2) handler);
            // The name is not numbered; NanoHTTPD's default runner appends the request count.
            Thread thread = new Thread(handler, "NanoHttpd Request Processor");
            thread.setDaemon(true);
            synchronized (threads) {
                for (Iterator<Thread> it = threads.iterator(); it.hasNext(); ) {
                    if (!it.next().isAlive()) {
                        it.remove();
                    }
                }
                threads.add(thread);
            }
            thread.start();
        }

        @Override
        public void closed(ClientHandler handler) {
            clients.remove(handler);
        }

        @Override
        public void closeAll() {
            for (a_2 client : clients) {
                client.close();
            }
        }
    }
}
