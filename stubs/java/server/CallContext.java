// Replacement for the WhisperLink server's per-call context: the transport of the call the current thread is serving.
package server;

import transport.Transport;

public final class CallContext {
    /** Set by the service host while a thread serves a connection; empty on any other thread. */
    public static final ThreadLocal<Transport> callerTransport = new ThreadLocal<>();

    private CallContext() {
    }
}
