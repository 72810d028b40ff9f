/*
 * TCP transport over a Socket with 1024-byte buffered streams kept in StreamTransport fields. A
 * client instance built from host, port and timeouts only creates an unconnected socket, and open
 * connects it. A server-side instance wraps an already accepted socket and sets up its streams at
 * once when isConnected reports true. close shuts the streams through the superclass and then
 * drops the socket, and open recreates the socket when needed.
 */
package transport2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class SocketTransport extends StreamTransport {

    /**
     * Null for accepted sockets; open needs a non-empty host.
     */
    public String host;

    public int port;

    /**
     * Connect timeout in ms.
     */
    public final int connectTimeout;

    /**
     * Socket timeout in ms.
     */
    public int soTimeout;

    /**
     * Underlying socket object
     */
    public Socket socket;

    /**
     * Client form: creates an unconnected socket using soTimeout and leaves connecting to open.
     */
    public SocketTransport(String host, int port, int connectTimeout, int soTimeout) {
        socket = null;
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        createSocket();
    }

    /**
     * Server form: connectTimeout is only stored, and soTimeout starts at 0 for the caller to set.
     */
    public SocketTransport(Socket socket, int connectTimeout) throws TransportException {
        this.host = null;
        this.port = 0;
        this.soTimeout = 0;
        this.socket = socket;
        this.connectTimeout = connectTimeout;

        try {
            this.socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (this.isConnected()) {
            try {
                // Streams are set up under a 2000 ms timeout, and then the socket's previous
                // timeout is restored. On failure the transport closes and throws type 1.
                int previousTimeout = this.socket.getSoTimeout();
                this.socket.setSoTimeout(2000);
                this.inputStream = new BufferedInputStream(this.socket.getInputStream(), 1024);
                this.outputStream = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
                this.socket.setSoTimeout(previousTimeout);
            } catch (IOException e) {
                this.close();
                throw new TransportException(1, e);
            }
        }

    }

    @Override
    public final boolean isOpen() {
        // False after close, since close drops the socket.
        return this.socket == null ? false : this.socket.isConnected();
    }


    @Override
    public final void close() {
        // Streams are closed first through the superclass, then the socket is closed and dropped
        // so a later open makes a fresh one.
        super.close();
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.socket = null;
        }

    }

    @Override
    public final void open() {
        if (this.isConnected()) {
            return;
        }

        // Requires a non-empty host and a positive port; port 0 fails with type 1.
        if (this.host != null && this.host.length() != 0) {
            if (this.port <= 0) {
                throw sneakyThrow(new TransportException(1, "Cannot open without port."));
            }

            if (this.socket == null) {
                this.createSocket();
            }

            try {
                // Waits up to connectTimeout ms, where 0 means no limit; any IOException closes
                // the transport and is rethrown as type 1.
                this.socket.connect(new InetSocketAddress(this.host, this.port), this.connectTimeout);
                this.inputStream = new BufferedInputStream(this.socket.getInputStream(), 1024);
                this.outputStream = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
            } catch (IOException e) {
                this.close();
                throw sneakyThrow(new TransportException(1, e));
            }

            return;
        }

        throw sneakyThrow(new TransportException(1, "Cannot open null host."));
    }

    /**
     * Sets linger off, TCP_NODELAY on and the read timeout from soTimeout; failures to set them
     * are only printed.
     */
    public final void createSocket() {
        this.socket = new Socket();

        try {
            this.socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
            this.socket.setSoTimeout(this.soTimeout);
        } catch (SocketException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final String getHostAddress() {
        // The remote peer's address as text, or null when no connected socket is held.
        return this.socket != null && this.socket.isConnected() ? this.socket.getInetAddress().getHostAddress() : null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
