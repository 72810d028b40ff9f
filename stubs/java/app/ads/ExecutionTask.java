// Replacement for a Google Mobile Ads internal task that runs on the executor its provider gives.
package app.ads;

import java.util.concurrent.Executor;

public class ExecutionTask {
    /** Gives the executor to run on. */
    public interface ExecutorProvider {
        Executor executor();
    }

    public final ExecutorProvider executorProvider;
    public final Runnable body;

    public ExecutionTask(ExecutorProvider executorProvider, Runnable body) {
        this.executorProvider = executorProvider;
        this.body = body;
    }
}
