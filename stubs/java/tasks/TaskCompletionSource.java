// Stand-in for Google Play services Tasks' TaskCompletionSource: the producer side of a Task.
package tasks;

/**
 * Set methods throw when task.complete returns false; try methods return that result.
 */
public class TaskCompletionSource<TResult> {
    public final Task<TResult> task = new Task<>();

    public final Task<TResult> getTask() {
        return task;
    }

    public final void setResult(TResult result) {
        if (!task.complete(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public final boolean trySetResult(TResult result) {
        return task.complete(result, null);
    }

    public final void setException(Exception e) {
        if (!task.complete(null, e)) throw new IllegalStateException("Task is already complete");
    }

    public final boolean trySetException(Exception e) {
        return task.complete(null, e);
    }
}
