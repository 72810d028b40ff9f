// Stand-in for Play Core's internal logger: formats messages under the "PlayCore" log tag.
package playcore;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String tag, String format, Object[] args) {
        String text;
        try {
            text = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            // Play Core also appends the arguments here; this stub keeps the bare format.
            text = format;
        }
        return tag + " : " + text;
    }
}
