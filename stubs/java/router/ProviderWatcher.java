// Replacement for androidx.mediarouter's RegisteredMediaRouteProviderWatcher: rescans providers on its handler.
package router;

import android.os.Handler;
import android.os.Looper;

public final class ProviderWatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int rescans;
    /**
     * This only counts rescans and scans no packages, unlike the real watcher.
     */
    public final Runnable rescanRunnable = () -> rescans++;
}
