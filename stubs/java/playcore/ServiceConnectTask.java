// Stand-in for Play Core's connect step: nothing to bind in the stand-in, so it runs the request at once.
package playcore;

import tasks.TaskCompletionSource;

public final class ServiceConnectTask implements Runnable {
    public final ReviewService service;
    public final TaskCompletionSource completionSource;
    public final Runnable request;

    public ServiceConnectTask(ReviewService service, TaskCompletionSource completionSource, Runnable request) {
        this.service = service;
        this.completionSource = completionSource;
        this.request = request;
    }

    @Override
    public void run() {
        service.logger.log("Initiate binding to the service.");
        try {
            request.run();
        } catch (RuntimeException e) {
            completionSource.trySetException(e);
        }
    }
}
