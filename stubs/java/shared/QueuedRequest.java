// Replacement for a request waiting in the request queue; flushOnFailure runs all later requests when it fails.
package shared;

public class QueuedRequest {
    public final Runnable work;
    public final boolean flushOnFailure;
    public QueueResult result;
    public Throwable failure;

    public QueuedRequest(Runnable work, boolean flushOnFailure) {
        this.work = work;
        this.flushOnFailure = flushOnFailure;
    }
}
