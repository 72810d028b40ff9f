// Replacement for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient under configinternal.RealtimeClient: schedules stream connections.
package configinternal;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RealtimeClient {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "frc-realtime");
        t.setDaemon(true);
        return t;
    });
    /** While the app is in the background no connection is made. */
    public volatile boolean inBackground;
    /** Connection attempts made so far. */
    public volatile int attempts;
    private final Runnable connect;

    /** connect opens the update stream (this build has no Remote Config server; the caller decides what it does). */
    public RealtimeClient(Runnable connect) {
        this.connect = connect;
    }

    /** Runs one connection attempt after delayMillis, unless the app is then in the background. */
    public synchronized void scheduleConnection(long delayMillis) {
        scheduler.schedule(() -> {
            if (inBackground) return;
            attempts++;
            connect.run();
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
