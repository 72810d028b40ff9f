// Replacement for the WhisperLink transport error with an error code (a Thrift transport exception subtype).
package errors;

public class TransportException extends transport2.TransportException {
    private static final long serialVersionUID = 1L;

    public final int errorCode;

    public TransportException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
