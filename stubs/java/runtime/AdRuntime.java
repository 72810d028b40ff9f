// Replacement for Google Mobile Ads' runtime singleton as read here: the error reporter.
package runtime;

import android.util.Log;

public final class AdRuntime {
    /** Reports an internal error with a tag. */
    public static final class ErrorReporter {
        public void report(Throwable error, String tag) {
            Log.w("Ads", "reported: " + tag, error);
        }
    }

    public static final AdRuntime instance = new AdRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    private AdRuntime() {}
}
