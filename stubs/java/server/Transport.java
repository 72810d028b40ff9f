// Replacement for the Apache Thrift server transport (org.apache.thrift.transport.TServerTransport): listens and hands out client transports.
package server;

import transport2.TransportException;

public abstract class Transport {
    public abstract void listen() throws TransportException;

    public abstract void close();

    protected abstract transport.Transport acceptImpl() throws TransportException;

    public final transport.Transport accept() throws TransportException {
        transport.Transport t = acceptImpl();
        if (t == null) {
            throw new TransportException("accept() may not return NULL");
        }
        return t;
    }

    /** Wakes a thread blocked in accept(); by default nothing to do. */
    public void interrupt() {
    }
}
