/*
 * Constraint controller for the storage-not-low requirement. It tracks the specs that require it,
 * reads the shared storage tracker, and treats a false value as blocking.
 */
package work.constraints;

import android.content.Context;

import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.StorageNotLowTracker;
import work.trackers.Trackers;

public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(((StorageNotLowTracker)Trackers.getInstance(context, taskExecutor).storageNotLowTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrained(Boolean bl) {
        return !bl;
    }
}
