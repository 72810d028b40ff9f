// Replacement for a Google Mobile Ads internal task waiting in a TaskQueue.
package app.ads;

public class QueuedTask {
    public final Runnable work;

    public QueuedTask(Runnable work) {
        this.work = work;
    }
}
