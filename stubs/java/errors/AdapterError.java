// Replacement for Google Mobile Ads' mediation adapter error: code, message and domain, as the ErrorInfo sent to callbacks.
package errors;

import app.errors.ErrorInfo;

public class AdapterError extends Exception {
    public final int code;
    public final String domain;

    public AdapterError(int code, String message, String domain) {
        super(message);
        this.code = code;
        this.domain = domain;
    }

    public ErrorInfo toDetails() {
        return new ErrorInfo(code, getMessage(), domain);
    }
}
