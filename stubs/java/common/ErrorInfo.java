// Replacement for Cronet's network error as seen by the ads transport: code, message, domain, and optional cause and details.
package common;

public class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final Throwable cause;
    public final Object details;

    public ErrorInfo(int code, String message, String domain, Throwable cause, Object details) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.details = details;
    }
}
