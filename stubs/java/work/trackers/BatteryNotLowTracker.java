// Replacement for androidx.work.impl.constraints.trackers.BatteryNotLowTracker (WorkManager fragment).
package work.trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import work.executor.TaskExecutor;

public class BatteryNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {
    /** Below 15 % (and not charging) the battery counts as low, as in WorkManager. */
    static final float BATTERY_LOW_THRESHOLD = 0.15f;

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean getInitialState() {
        Intent sticky = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky == null) return null;
        int status = sticky.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = sticky.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = sticky.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // With no positive scale, this stub takes 0 %, so the battery counts as low unless the
        // status is unknown. WorkManager divides anyway, so -1 / -1 gives 100 %.
        float pct = scale > 0 ? level / (float) scale : 0f;
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || pct > BATTERY_LOW_THRESHOLD;
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        return filter;
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_OKAY.equals(action)) setState(true);
        else if (Intent.ACTION_BATTERY_LOW.equals(action)) setState(false);
    }
}
