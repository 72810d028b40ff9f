/*
 * Constraint controller for the battery-not-low requirement. It tracks the work specs that require
 * it, reads the shared battery-not-low tracker, and treats a false value as blocking.
 */
package work.constraints;

import android.content.Context;

import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.BatteryNotLowTracker;
import work.trackers.Trackers;

public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(((BatteryNotLowTracker)Trackers.getInstance(context, taskExecutor).batteryNotLowTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public boolean isConstrained(Boolean bl) {
        return !bl;
    }
}
