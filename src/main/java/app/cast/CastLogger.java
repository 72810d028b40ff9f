/*
 * Wraps android.util.Log with a fixed tag and an optional bracketed prefix; every log call formats
 * its message through formatMessage, and only the two debug calls are gated by isLoggable.
 */
package app.cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class CastLogger {
    public final String tag;
    public final String prefix;
    public final boolean loggable;

    public CastLogger(String tag, String prefix) {
        y9.m_2.g(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Log.isLoggable rejects tags longer than 23 characters on older Android releases, so a
        // long tag turns debug logging off before that call is reached.
        this.loggable = tag.length() <= 23;
        // An empty or null prefix is stored as null; otherwise a prefix of net becomes "[net] ".
        this.prefix = TextUtils.isEmpty(prefix) ? null : String.format("[%s] ", prefix);
    }
    public final String formatMessage(String message, Object... args) {
        boolean isEmpty = TextUtils.isEmpty(this.prefix);
        // With no args the message skips String.format, so a literal % survives; Locale.ROOT keeps
        // number formatting the same on every device. Example: prefix "[Foo] ", message "id=%d",
        // arg 5 gives "[Foo] id=5".
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        if (!isEmpty) {
            String prefixText = this.prefix;
            String text = String.valueOf(message);
            message = prefixText.concat(text);
        }
        return message;
    }
    public final boolean isLoggable() {
        // Debug output is off on user builds, for over-long tags, and when the tag's level is
        // above DEBUG.
        return !Build.TYPE.equals(USER) && loggable && Log.isLoggable(tag, Log.DEBUG);
    }

    public final void logError(String message, Object... args) {
        Log.e(tag, formatMessage(message, args));
    }
    public final void logWarningWithThrowable(Throwable th, String message, Object... args) {
        Log.w(tag, formatMessage(message, args), th);
    }

    public final void logInfo(String message, Object... args) {
        Log.i(tag, formatMessage(message, args));
    }
    public final void logErrorWithThrowable(Throwable th, String message, Object... args) {
        Log.e(tag, formatMessage(message, args), th);
    }

    public final void logWarning(String message, Object... args) {
        Log.w(tag, formatMessage(message, args));
    }

    public final void logDebugWithThrowable(Throwable th, String message, Object... args) {
        if (!isLoggable()) {
            return;
        }
        Log.d(tag, formatMessage(message, args), th);
    }

    public final void logDebug(String message, Object... args) {
        if (!isLoggable()) {
            return;
        }
        Log.d(tag, formatMessage(message, args));
    }
    private static final String USER = "user";
}
