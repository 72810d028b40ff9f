// Stand-in for the Mobile Ads SDK's executors: one background thread and the main Looper.
package x8;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AdsBackground");
        t.setDaemon(true);
        return t;
    });

    public static final Executor uiExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    private AdsExecutors() {}
}
