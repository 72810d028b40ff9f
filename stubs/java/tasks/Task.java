// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): a result that completes once; listeners run on the main Looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once with a result or an exception and has no cancelled state, unlike Play services'
 * Task, which can also end cancelled and lets continuations cancel the next task.
 */
public class Task<TResult> {
    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // The failure is wrapped in a plain RuntimeException, where Play services throws its
            // RuntimeExecutionException subclass.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenDone(MAIN, () -> listener.onComplete(this));
        return this;
    }

    public final Task<TResult> addOnSuccessListener(SuccessListener<? super TResult> listener) {
        whenDone(MAIN, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    /** Runs the continuation on executor once this task is done; the returned task follows the task it gives back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final <R> Task<R> continueWithTask(Executor executor, Continuation continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                Task<R> chained = (Task<R>) continuation.apply(this);
                if (chained == null) {
                    next.trySetException(new NullPointerException("Continuation returned null"));
                    return;
                }
                chained.whenDone(Runnable::run, () -> {
                    if (chained.isSuccessful()) next.trySetResult(chained.getResult());
                    else next.trySetException(chained.getException());
                });
            } catch (Exception e) {
                // An exception thrown by the continuation is passed on as it is, while Play
                // services first unwraps a RuntimeExecutionException to its cause.
                next.trySetException(e);
            }
        });
        return next.task;
    }

    final boolean complete(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                waiting.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }
}
