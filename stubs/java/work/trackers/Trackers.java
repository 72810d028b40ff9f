// Replacement for androidx.work.impl.constraints.trackers.Trackers (WorkManager fragment): one tracker of each kind per process.
package work.trackers;

import android.content.Context;

import work.executor.TaskExecutor;

public class Trackers {
    private static Trackers instance;

    public final BatteryChargingTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final NetworkStateTracker networkStateTracker;
    public final StorageNotLowTracker storageNotLowTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        batteryChargingTracker = new BatteryChargingTracker(app, taskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(app, taskExecutor);
        networkStateTracker = new NetworkStateTracker(app, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(app, taskExecutor);
    }

    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) instance = new Trackers(context, taskExecutor);
        return instance;
    }
}
