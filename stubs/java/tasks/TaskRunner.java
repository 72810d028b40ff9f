// Replacement for the SDK's serial task runner under tasks.TaskRunner: the executor that tasks are posted to.
package tasks;

import java.util.concurrent.Executor;

public class TaskRunner {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }
}
