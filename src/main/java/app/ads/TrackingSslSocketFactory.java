/*
 * Wraps the JVM default SSLSocketFactory so that every socket it creates passes through
 * configureSocket. That step applies an optional receive buffer size from the shared SocketConfig
 * and records the socket in the config's openSockets. Cipher suite queries go straight to the
 * delegate, and each createSocket overload forwards its arguments unchanged to the matching
 * delegate overload.
 */
package app.ads;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSslSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;
    public final SocketConfig config;

    public TrackingSslSocketFactory(final SocketConfig connection) {
        // The delegate is always the default factory; the config only adjusts sockets after they
        // are created.
        this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.config = connection;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * A zero or negative size leaves the delegate's buffer untouched, and any positive size is
     * requested with setReceiveBufferSize. If that call throws SocketException, the socket is not
     * added to openSockets.
     */
    public final Socket configureSocket(final Socket customSocket) throws SocketException {
        int customBufSize = config.receiveBufferSize;
        if (customBufSize > 0) {
            customSocket.setReceiveBufferSize(customBufSize);
        }
        config.openSockets.add(customSocket);
        return customSocket;
    }

    @Override
    public final Socket createSocket(final Socket device, final String jobId, final int flag, final boolean deviceId)
        throws IOException {
        // Layered overload: under the SSLSocketFactory contract its arguments are an existing
        // socket, host, port and autoClose flag, and the result is an SSL socket over that
        // connection.
        Socket customSocket = delegate.createSocket(device, jobId, flag, deviceId);
        Socket configured = configureSocket(customSocket);
        return configured;
    }

    @Override
    public final Socket createSocket(final String host, final int port) throws IOException {
        Socket customSocket = delegate.createSocket(host, port);
        Socket configured = configureSocket(customSocket);
        return configured;
    }

    @Override
    public final Socket createSocket(final String host, final int port, InetAddress address, final int token) throws IOException {
        Socket customSocket = delegate.createSocket(host, port, address, token);
        Socket configured = configureSocket(customSocket);
        return configured;
    }

    @Override
    public final Socket createSocket(final InetAddress jobId, final int port) throws IOException {
        Socket customSocket = delegate.createSocket(jobId, port);
        Socket configured = configureSocket(customSocket);
        return configured;
    }

    @Override
    public final Socket createSocket(final InetAddress deviceId, int deviceFlags, final InetAddress jobId, final int jobFlags)
        throws IOException {
        Socket customSocket = delegate.createSocket(deviceId, deviceFlags, jobId, jobFlags);
        Socket configured = configureSocket(customSocket);
        return configured;
    }
}
