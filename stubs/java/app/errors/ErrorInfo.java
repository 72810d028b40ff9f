// Replacement for Google Mobile Ads' internal error (AdError parcel): code, message and domain.
package app.errors;

public class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public ErrorInfo(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
