// Replacement for Google Mobile Ads' mediation adapter exception: a failed adapter call, with its cause.
package app.ads;

public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
