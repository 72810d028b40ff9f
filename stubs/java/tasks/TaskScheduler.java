// Replacement for the SDK's task scheduler under tasks.TaskScheduler: its completion callback.
package tasks;

public final class TaskScheduler {
    private TaskScheduler() {
    }

    /** Told when a posted task has run: error is null on success. */
    public interface ResultCallback {
        void onComplete(Throwable error);
    }
}
