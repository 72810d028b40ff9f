// Replacement for a Play services tracker of unfinished calls (renamed app.api.PendingRequests): the task sources not yet done, guarded by lock.
package app.api;

import java.util.HashSet;
import java.util.Set;

import tasks.TaskCompletionSource;

public final class PendingRequests {
    public final Object lock = new Object();
    /** Sources whose tasks have not completed; read and changed only while holding lock. */
    public final Set<TaskCompletionSource<?>> pendingSources = new HashSet<>();
}
