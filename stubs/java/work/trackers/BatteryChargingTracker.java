// Replacement for androidx.work.impl.constraints.trackers.BatteryChargingTracker (WorkManager fragment).
package work.trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import work.executor.TaskExecutor;

public class BatteryChargingTracker extends BroadcastReceiverConstraintTracker<Boolean> {
    public BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Boolean getInitialState() {
        Intent sticky = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return sticky != null && isCharging(sticky);
    }

    private static boolean isCharging(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public IntentFilter getIntentFilter() {
        // Before API 23, WorkManager reads EXTRA_PLUGGED and listens for power connected and
        // disconnected. This stub always uses the charging status and the charging and discharging
        // actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BatteryManager.ACTION_CHARGING);
        filter.addAction(BatteryManager.ACTION_DISCHARGING);
        return filter;
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        String action = intent.getAction();
        if (BatteryManager.ACTION_CHARGING.equals(action)) setState(true);
        else if (BatteryManager.ACTION_DISCHARGING.equals(action)) setState(false);
    }
}
