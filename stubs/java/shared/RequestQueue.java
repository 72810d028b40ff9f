// Replacement for a serial request queue: one request runs at a time; the pending list hands out the next.
package shared;

import java.util.ArrayDeque;

public class RequestQueue {
    /** Requests not yet run, and the outcome of finished ones. */
    public static final class Pending {
        private final ArrayDeque<QueuedRequest> waiting = new ArrayDeque<>();

        public synchronized void add(QueuedRequest request) {
            waiting.add(request);
        }

        public synchronized QueuedRequest next() {
            return waiting.poll();
        }

        public void complete(QueueResult result, QueuedRequest request) {
            request.result = result;
        }

        public void fail(QueuedRequest request) {
            request.failure = new IllegalStateException("request failed");
        }
    }

    public final Pending pending = new Pending();

    public void execute(QueuedRequest request) {
        request.work.run();
    }
}
