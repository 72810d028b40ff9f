// Replacement for the Apache Thrift client transport (org.apache.thrift.transport.TTransport): a byte channel a protocol reads and writes.
package transport;

import transport2.TransportException;

public abstract class Transport {
    public abstract boolean isOpen();

    public abstract void open() throws TransportException;

    public abstract void close();

    public abstract int read(byte[] buf, int off, int len) throws TransportException;

    public abstract void write(byte[] buf, int off, int len) throws TransportException;

    public boolean isConnected() {
        return isOpen();
    }

    /** Reads exactly len bytes into buf from index 0. */
    public int readAll(byte[] buf, int len) throws TransportException {
        int got = 0;
        while (got < len) {
            int ret = read(buf, got, len - got);
            if (ret <= 0) {
                throw new TransportException(4, "Cannot read. Remote side has closed. Tried to read " + len
                        + " bytes, but only got " + got + " bytes.");
            }
            got += ret;
        }
        return got;
    }

    public void flush() throws TransportException {
    }

    /** Address of the peer when this transport knows it, else null. */
    public String getHostAddress() {
        return null;
    }

    /** The id (package name) of the app at the other end when this transport knows it, else null. */
    public String getAppId() {
        return null;
    }

    /** Text naming the peer of this connection; the peer address where known. */
    public String getConnectionString() {
        return getHostAddress();
    }
}
