// Replacement for the Apache Thrift stream transport (org.apache.thrift.transport.TIOStreamTransport): a transport over an input and an output stream.
package transport2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import transport.Transport;

/**
 * Wraps two streams: read, write and flush throw when their stream is null, map IOException to a
 * TransportException, and read also throws at end of stream; close closes and nulls both, and
 * isOpen returns true regardless.
 */
public class StreamTransport extends Transport {
    public InputStream inputStream;
    public OutputStream outputStream;

    public StreamTransport() {
    }

    public StreamTransport(InputStream in, OutputStream out) {
        this.inputStream = in;
        this.outputStream = out;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() throws TransportException {
    }

    @Override
    public void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            inputStream = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
            outputStream = null;
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TransportException {
        if (inputStream == null) {
            throw new TransportException(1, "Cannot read from null inputStream");
        }
        int n;
        try {
            n = inputStream.read(buf, off, len);
        } catch (IOException e) {
            throw new TransportException(0, e);
        }
        if (n < 0) {
            throw new TransportException(4);
        }
        return n;
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TransportException {
        if (outputStream == null) {
            throw new TransportException(1, "Cannot write to null outputStream");
        }
        try {
            outputStream.write(buf, off, len);
        } catch (IOException e) {
            throw new TransportException(0, e);
        }
    }

    @Override
    public void flush() throws TransportException {
        if (outputStream == null) {
            throw new TransportException(1, "Cannot flush null outputStream");
        }
        try {
            outputStream.flush();
        } catch (IOException e) {
            throw new TransportException(0, e);
        }
    }
}
