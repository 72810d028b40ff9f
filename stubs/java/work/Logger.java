// Replacement for androidx.work.Logger (WorkManager fragment in work/constraints): only the members the app calls.
package work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** WorkManager tags are "WM-" plus the name, cut to the 23 characters Log accepts. */
    public static String tagWithPrefix(String tag) {
        String full = "WM-" + tag;
        return full.length() > 23 ? full.substring(0, 23) : full;
    }

    /**
     * Always logs; WorkManager's default logger drops debug messages, since its minimum level is
     * INFO.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
