// Replacement for Google Mobile Ads' main-thread handler holder.
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {}
}
