// Replacement for the JavaScript-engine helper's debug log.
package util;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {}

    public static void log(String message) {
        Log.d("JsEngine", message);
    }
}
