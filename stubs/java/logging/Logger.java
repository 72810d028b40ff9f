// Replacement for Timber's forest (timber.log.Timber) under its renamed name logging.Logger: a tag for the next line, then the line to the Android log.
package logging;

import android.util.Log;

public final class Logger {
    public static final Dispatcher dispatcher = new Dispatcher();

    private Logger() {
    }

    public static final class Dispatcher {
        private final ThreadLocal<String> nextTag = new ThreadLocal<>();

        /** Uses {@code tag} for the next line logged on this thread. */
        public Dispatcher tag(String tag) {
            nextTag.set(tag);
            return this;
        }

        /** Logs {@code message} at debug level under the tag set before (else "App"). */
        public void log(String message) {
            String tag = nextTag.get();
            nextTag.remove();
            // Always written to Log.d, unlike Timber, which logs only through planted trees.
            Log.d(tag != null ? tag : "App", message);
        }
    }
}
