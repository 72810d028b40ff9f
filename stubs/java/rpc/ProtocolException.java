// Replacement for the Apache Thrift base exception (org.apache.thrift.TException).
package rpc;

public class ProtocolException extends Exception {
    private static final long serialVersionUID = 1L;

    public ProtocolException() {
        super();
    }

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(Throwable cause) {
        super(cause);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
