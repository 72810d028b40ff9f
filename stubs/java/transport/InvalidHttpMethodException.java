// Replacement for the WhisperLink error raised when a connection does not start with an HTTP request / status line.
package transport;

import rpc.ProtocolException;

public class InvalidHttpMethodException extends ProtocolException {
    private static final long serialVersionUID = 1L;

    public final int firstByte;

    public InvalidHttpMethodException(int firstByte) {
        super("Not an HTTP message; first byte " + firstByte);
        this.firstByte = firstByte;
    }
}
