// Replacement for Google Mobile Ads' wrapper of a failed remote (binder) call.
package app.ads;

public class RemoteCallException extends Exception {
    public RemoteCallException(Throwable cause) {
        super(cause);
    }
}
