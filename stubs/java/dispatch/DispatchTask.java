// Replacement for the SDK's merged runnable under dispatch.DispatchTask: kind 1 runs a task and reports to its callback.
package dispatch;

import tasks.TaskScheduler;

public final class DispatchTask implements Runnable {
    public final Runnable task;
    public final TaskScheduler.ResultCallback callback;
    public final int kind;

    public DispatchTask(Runnable task, TaskScheduler.ResultCallback callback, int kind) {
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("unknown dispatch kind " + kind);
        }
        Throwable error = null;
        try {
            task.run();
        } catch (RuntimeException e) {
            error = e;
        }
        if (callback != null) {
            callback.onComplete(error);
        }
    }
}
