/*
 * Accepts TCP clients on a port and hands each one out as a SocketTransport. The constructor binds
 * a ServerSocket with address reuse. The serverSocket field doubles as the open flag: close and
 * interrupt set it to null, after which acceptImpl throws TransportException type 6. Each accepted
 * client gets TCP_NODELAY and a read timeout of clientTimeout ms.
 */
package transport2;

import server.Transport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public final class ServerSocketTransport extends Transport {

    public ServerSocket serverSocket;
    /**
     * Read timeout in ms for each accepted client; the constructor sets 3 * 3600 * 1000 =
     * 10,800,000, three hours.
     */
    public int clientTimeout;

    @Override
    public final transport.Transport acceptImpl() throws TransportException {
        ServerSocket sock = serverSocket;
        if (sock == null) {
            throw new TransportException(6, "Can't accept while TServerSocket closed!");
        }

        try {
            Socket client = sock.accept();
            client.setTcpNoDelay(true);
            Socket socket = client;

            // This constructor starts soTimeout at 0, so the client timeout is stored and applied
            // afterwards; a failure to apply it is only printed.
            SocketTransport socketTransport = new SocketTransport(socket, clientTimeout);
            socketTransport.soTimeout = clientTimeout;
            try {
                socketTransport.socket.setSoTimeout(socketTransport.soTimeout);
            } catch (SocketException e) {
                e.printStackTrace();
            }
            return socketTransport;
        } catch (NullPointerException e) {
            if (serverSocket == null) {
                throw new TransportException(6, e);
            }
            throw new TransportException(e);
        } catch (IOException e) {
            if (serverSocket == null) {
                throw new TransportException(6, e);
            }
            throw new TransportException(e);
        }
    }

    @Override
    public final void close() {
        ServerSocket sock = serverSocket;
        if (sock != null) {
            if (sock == null) {
                return;
            }
            // The field is cleared before closing, so later accept calls see the transport as
            // closed.
            serverSocket = null;
            try {
                sock.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds to every local address on the port. On failure the field is null and a
     * TransportException is thrown even though it is not declared.
     */
    public ServerSocketTransport(int port) {
        InetSocketAddress inetSocketAddress = new InetSocketAddress(port);
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(inetSocketAddress);
        } catch (IOException e) {
            serverSocket = null;
            throw sneakyThrow(new TransportException(android.support.v4.media.c_2.f("Could not create ServerSocket on address ")
                    .append(inetSocketAddress.toString()).append(".").toString()));
        }
        clientTimeout = 3 * 3600 * 1000;
    }


    @Override
    public final void interrupt() {
        close();
    }

    @Override
    public final void listen() {
        // Timeout 0 makes accept wait without limit; after close this does nothing.
        ServerSocket sock = serverSocket;
        if (sock != null) {
            try {
                sock.setSoTimeout(0);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
