// Replacement for com.google.firebase.FirebaseException under its renamed name core.AppException.
package core;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
