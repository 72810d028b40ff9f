// Replacement for androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker (WorkManager fragment).
package work.trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import work.Logger;
import work.executor.TaskExecutor;

public abstract class BroadcastReceiverConstraintTracker<T> extends ConstraintTracker<T> {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) onBroadcastReceive(intent);
        }
    };

    protected BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceive(Intent intent);

    @Override
    public void startTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName() + ": registering receiver");
        appContext.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public void stopTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName() + ": unregistering receiver");
        appContext.unregisterReceiver(receiver);
    }
}
