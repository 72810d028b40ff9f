/*
 * Transport-level ProtocolException that carries an int type code. Constructors without a type
 * leave it at 0, and the others store the given code. In this package, failures to open or set up
 * a client socket use 1, and accepting on a closed server socket uses 6. The field is public and
 * mutable.
 */
package transport2;

import rpc.ProtocolException;

public class TransportException extends ProtocolException {
    private static final long serialVersionUID = 1L;

    public int type;

    public TransportException() {
        type = 0;
    }

    public TransportException(int type) {
        this.type = type;
    }

    public TransportException(int type, String message) {
        super(message);
        this.type = type;
    }

    public TransportException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public TransportException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public TransportException(String message) {
        super(message);
        type = 0;
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
        type = 0;
    }

    public TransportException(Throwable cause) {
        super(cause);
        type = 0;
    }
}
