// Replacement for a Google Mobile Ads internal runnable over an ExecutionTask (merged; kind 4 runs the task's body).
package app.ads;

public final class RunnableHelper implements Runnable {
    public final ExecutionTask task;
    public final int kind;

    public RunnableHelper(ExecutionTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && task.body != null) {
            task.body.run();
        }
    }
}
