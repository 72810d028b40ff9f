// Replacement for Firebase Messaging's Rpc continuation that passes a finished Task on unchanged.
package exec;

import tasks.Continuation;
import tasks.Task;

public final class TaskContinuations {
    public static final Continuation DEFAULT = task -> task;

    private TaskContinuations() {}
}
