// Replacement for a Google Mobile Ads internal runnable over a load task (merged; kind 6 frees the task for the next load once its result is in).
package core;

import app.ads.LoadTask;

public final class TaskRunnable implements Runnable {
    public final LoadTask task;
    public final int kind;

    public TaskRunnable(LoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            synchronized (task) {
                task.started = false;
            }
        }
    }
}
