// Replacement for a request in flight that is finished once its answer (or failure) comes.
package shared;

public class PendingRequest {
    public volatile boolean finished;

    public static void finish(PendingRequest request) {
        request.finished = true;
    }
}
