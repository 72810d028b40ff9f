// Replacement for the WhisperLink error raised when a connection's authentication token check gives no result.
package transport;

import rpc.ProtocolException;

public class NullTokenException extends ProtocolException {
    private static final long serialVersionUID = 1L;

    public NullTokenException() {
        super("Token check gave no result");
    }
}
