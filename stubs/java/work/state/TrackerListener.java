// Replacement for androidx.work.impl.constraints.trackers.ConstraintListener (WorkManager fragment): told each new state.
package work.state;

public interface TrackerListener<T> {
    void onConstraintChanged(T newValue);
}
