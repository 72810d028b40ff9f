// Replacement for androidx.work.impl.constraints.trackers.ConstraintTracker (WorkManager fragment): holds one state and its listeners.
package work.trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import work.Logger;
import work.executor.TaskExecutor;
import work.state.TrackerListener;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    public final Set<TrackerListener<T>> listeners = new LinkedHashSet<>();
    public T currentState;

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.taskExecutor = taskExecutor;
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    /**
     * WorkManager pairs this with addListener, which reads getInitialState and starts tracking for
     * the first listener; this stub has no addListener.
     */
    public void removeListener(TrackerListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** Stores a changed state and hands it to every listener on the executor's main thread. */
    public void setState(T newState) {
        final List<TrackerListener<T>> copy;
        synchronized (lock) {
            if (currentState == newState || (currentState != null && currentState.equals(newState))) {
                return;
            }
            currentState = newState;
            copy = new ArrayList<>(listeners);
        }
        final T state = newState;
        Runnable notify = () -> {
            for (TrackerListener<T> l : copy) l.onConstraintChanged(state);
        };
        // WorkManager always posts to the main-thread executor here; this stub notifies inline on
        // the caller's thread when there is no executor.
        if (taskExecutor != null && taskExecutor.getMainThreadExecutor() != null) {
            taskExecutor.getMainThreadExecutor().execute(notify);
        } else {
            notify.run();
        }
    }
}
