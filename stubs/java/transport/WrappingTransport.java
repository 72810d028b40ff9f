// Replacement for the WhisperLink layered transport base: a transport that passes everything to the transport it wraps.
package transport;

import transport2.TransportException;

/**
 * Forwards each Transport call, readAll and the peer getters included, to the public, reassignable
 * delegate; isConnected reaches it through isOpen.
 */
public abstract class WrappingTransport extends Transport {
    public Transport delegate;

    protected WrappingTransport(Transport delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public void open() throws TransportException {
        delegate.open();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TransportException {
        return delegate.read(buf, off, len);
    }

    @Override
    public int readAll(byte[] buf, int len) throws TransportException {
        return delegate.readAll(buf, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TransportException {
        delegate.write(buf, off, len);
    }

    @Override
    public void flush() throws TransportException {
        delegate.flush();
    }

    @Override
    public String getConnectionString() {
        return delegate.getConnectionString();
    }

    @Override
    public String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public String getHostAddress() {
        return delegate.getHostAddress();
    }
}
