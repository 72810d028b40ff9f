/*
 * Constraint controller for the charging requirement. It tracks only work specs that require
 * charging, reads the shared battery charging tracker, and reports them blocked whenever the
 * tracked value is false.
 */
package work.constraints;

import android.content.Context;

import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.BatteryChargingTracker;
import work.trackers.Trackers;

public final class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(((BatteryChargingTracker)Trackers.getInstance(context, taskExecutor).batteryChargingTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isConstrained(Boolean bl) {
        return !bl;
    }
}
