/*
 * Base for per-constraint controllers that link one ConstraintTracker to the work specs needing
 * that constraint. replace picks the matching spec ids and registers or unregisters this
 * controller with the tracker. Tracker updates arrive through onConstraintChanged. notifyListener
 * then tells the WorkConstraintsTracker whether those ids are allowed or blocked. Subclasses
 * supply which specs match and which state counts as blocking.
 */
package work.constraints;

import java.util.ArrayList;

import work.Logger;
import work.model.WorkSpec;
import work.state.TrackerListener;
import work.state.WorkConstraintsCallback;
import work.state.WorkConstraintsTracker;
import work.trackers.ConstraintTracker;

public abstract class ConstraintController<T>
        implements TrackerListener<T> {
    /**
     * Last state received from the tracker; null until the first update.
     */
    public T currentState;
    public ConstraintTracker<T> tracker;
    /**
     * Ids of the specs from the last replace call that satisfy isWithinConstraints.
     */
    public final ArrayList $matchingWorkSpecIds = new ArrayList<>();
    public ConstraintListener $listener;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * True when the given tracker state blocks the matching work.
     */
    public abstract boolean isConstrained(T state);

    public abstract boolean isWithinConstraints(WorkSpec workSpec);

    @Override
    public final void onConstraintChanged(T object) {
        this.currentState = object;
        notifyListener(this.$listener, this.currentState);
    }

    public final void replace(Iterable<WorkSpec> workSpecs) {
        this.$matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (!this.isWithinConstraints(workSpec)) continue;
            this.$matchingWorkSpecIds.add(workSpec.id);
        }
        // With no matching specs there is nothing to watch, so this controller stops listening to
        // the tracker.
        if (this.$matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker<T> constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                if (constraintTracker.listeners.add(this)) {
                    // The first listener starts the tracker with its initial state.
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.currentState));
                        constraintTracker.startTracking();
                    }
                    // Only a newly added listener has the current state pushed here.
                    this.onConstraintChanged(constraintTracker.currentState);
                }
            }
        }
        // Notifies again with the stored state. This covers the case where the controller was
        // already registered and onConstraintChanged above did not run.
        this.notifyListener(this.$listener, this.currentState);
    }

    public final void notifyListener(ConstraintListener constraintListener, T object) {
        ArrayList arrayList;
        if (this.$matchingWorkSpecIds.isEmpty() || constraintListener == null) {
            return;
        }
        // Work is allowed only for a non-null, unblocking state. Then only the ids for which
        // areAllConstraintsMet is true go to onAllConstraintsMet. For example, ids a and b where b
        // fails that check yield a list holding only a.
        if (object != null && !this.isConstrained(object)) {
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker)constraintListener;
            arrayList = this.$matchingWorkSpecIds;
            synchronized (constraintsTracker.lock) {
                ArrayList<String> arrayList2 = new ArrayList<String>();
                for (String workSpecId : (ArrayList<String>)arrayList) {
                    if (!constraintsTracker.areAllConstraintsMet(workSpecId)) continue;
                    Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", workSpecId));
                    arrayList2.add(workSpecId);
                }
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(arrayList2);
                }
                return;
            }
        }
        // A null or blocking state reports every matching id as not met, with no per-id check.
        WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker)constraintListener;
        arrayList = this.$matchingWorkSpecIds;
        synchronized (constraintsTracker.lock) {
            WorkConstraintsCallback callback = constraintsTracker.callback;
            if (callback != null) {
                callback.onAllConstraintsNotMet(arrayList);
            }
            return;
        }
    }


    public interface ConstraintListener {
    }
}
