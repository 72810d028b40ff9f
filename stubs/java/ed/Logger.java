// Replacement for Firebase Crashlytics' Logger: debug/warn/error lines under the FirebaseCrashlytics tag.
package ed;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger("FirebaseCrashlytics");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
