// Replacement for com.facebook.FacebookException under its renamed name sdk.SdkError.
package sdk;

public class SdkError extends RuntimeException {
    public SdkError(String message) {
        super(message);
    }

    public SdkError(String message, Throwable cause) {
        super(message, cause);
    }
}
