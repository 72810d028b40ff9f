// Replacement for Cast analytics' heartbeat runnable: runs an action, then posts itself again after its period.
package app.tasks;

import android.os.Handler;

public class PeriodicTask implements Runnable {
    public final Handler handler;
    public final Runnable action;
    public final long periodMs;

    public PeriodicTask(Handler handler, Runnable action, long periodMs) {
        this.handler = handler;
        this.action = action;
        this.periodMs = periodMs;
    }

    @Override
    public void run() {
        action.run();
        handler.postDelayed(this, periodMs);
    }
}
