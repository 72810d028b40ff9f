package listeners;

import playcore.ReviewService;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Completion listener of a review request queued on the Play review service: once the request's
 * task completes, its completion source leaves the service's pending set.
 */
public final class ServiceTaskListener implements OnCompleteListener {
    public final ReviewService service;
    public final TaskCompletionSource completionSource;

    public ServiceTaskListener(ReviewService service, TaskCompletionSource completionSource) {
        this.service = service;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        // Same lock under which RemoteFragment added it.
        synchronized (service.lock) {
            // Removal runs on every completion, success or failure, so finished requests never
            // stay in the pending set.
            service.pendingTasks.remove(completionSource);
        }
    }
}
