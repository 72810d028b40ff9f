// Replacement for androidx.work.impl.utils.taskexecutor.TaskExecutor (WorkManager fragment in work/constraints).
package work.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    /** Where tracker state changes are handed to listeners. */
    Executor getMainThreadExecutor();
}
