// Replacement for a Google Mobile Ads internal transport error: a stage code and the network error behind it.
package app.ads;

import common.ErrorInfo;

public final class ErrorWrapper {
    public final int stage;
    public final ErrorInfo error;

    private ErrorWrapper(int stage, ErrorInfo error) {
        this.stage = stage;
        this.error = error;
    }

    public static ErrorWrapper wrap(int stage, ErrorInfo error) {
        return new ErrorWrapper(stage, error);
    }
}
