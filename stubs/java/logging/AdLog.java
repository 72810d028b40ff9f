// Replacement for Google Mobile Ads' client log (zzm): errors under the Ads tag.
package logging;

import android.util.Log;

public final class AdLog {
    private AdLog() {}

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
