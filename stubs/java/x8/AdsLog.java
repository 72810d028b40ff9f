// Stand-in for the Mobile Ads SDK's logger (tag "Ads").
package x8;

import android.util.Log;

public final class AdsLog {
    private AdsLog() {}

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
