// Stand-in for Play In-App Review's request step: the stand-in service answers with a no-op ReviewInfo (no review dialog exists).
package review;

import tasks.TaskCompletionSource;

public final class ReviewRequestTask implements Runnable {
    public final ReviewManagerImpl impl;
    /** Failed when the request itself goes wrong. */
    public final TaskCompletionSource failure;
    /** Receives the ReviewInfo. */
    public final TaskCompletionSource result;

    public ReviewRequestTask(ReviewManagerImpl impl, TaskCompletionSource failure, TaskCompletionSource result) {
        this.impl = impl;
        this.failure = failure;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            ReviewManagerImpl.logger.log("requestInAppReview (%s)", impl.packageName);
            // This never calls the Play Store, and the info is always a no-op one.
            result.trySetResult(new ReviewInfo(null, true));
        } catch (RuntimeException e) {
            failure.trySetException(e);
        }
    }
}
