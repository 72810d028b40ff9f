// Replacement for androidx.work.impl.constraints.trackers.StorageNotLowTracker (WorkManager fragment).
package work.trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import work.executor.TaskExecutor;

@SuppressWarnings("deprecation")
public class StorageNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {
    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    /** The last sticky storage broadcast tells the state; none at all means storage is fine. */
    @Override
    public Boolean getInitialState() {
        Intent sticky = appContext.registerReceiver(null, getIntentFilter());
        if (sticky == null || sticky.getAction() == null) return true;
        return !Intent.ACTION_DEVICE_STORAGE_LOW.equals(sticky.getAction());
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_DEVICE_STORAGE_OK.equals(action)) setState(true);
        else if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(action)) setState(false);
    }
}
