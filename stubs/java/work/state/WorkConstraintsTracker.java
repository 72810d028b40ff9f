// Replacement for androidx.work.impl.constraints.WorkConstraintsTracker (WorkManager fragment): joins the controllers.
package work.state;

import android.content.Context;

import work.Logger;
import work.constraints.BatteryChargingController;
import work.constraints.BatteryNotLowController;
import work.constraints.ConstraintController;
import work.constraints.NetworkConnectedController;
import work.constraints.NetworkMeteredController;
import work.constraints.NetworkNotRoamingController;
import work.constraints.NetworkUnmeteredController;
import work.constraints.StorageNotLowController;
import work.executor.TaskExecutor;
import work.model.WorkSpec;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    private final ConstraintController<?>[] controllers;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        // Falls back to the given context when getApplicationContext() returns null, where
        // WorkManager passes the application context on as it is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.controllers = new ConstraintController<?>[] {
            new BatteryChargingController(app, taskExecutor),
            new BatteryNotLowController(app, taskExecutor),
            new StorageNotLowController(app, taskExecutor),
            new NetworkConnectedController(app, taskExecutor),
            new NetworkUnmeteredController(app, taskExecutor),
            new NetworkNotRoamingController(app, taskExecutor),
            new NetworkMeteredController(app, taskExecutor)
        };
    }

    /** Hands the specs to every controller; each one reports back here. */
    public void replace(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            for (ConstraintController<?> c : controllers) c.$listener = null;
            for (ConstraintController<?> c : controllers) c.replace(workSpecs);
            for (ConstraintController<?> c : controllers) c.$listener = this;
        }
    }

    /** False when some controller tracks this spec and its current state blocks it (an unknown state blocks). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController c : controllers) {
                if (!c.$matchingWorkSpecIds.contains(workSpecId)) continue;
                // Here a controller with no state yet (null) blocks the work, whereas
                // WorkManager's isWorkSpecConstrained treats a null value as not constrained.
                if (c.currentState == null || c.isConstrained(c.currentState)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, c.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }
}
