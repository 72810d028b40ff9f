// Replacement for a Google Mobile Ads internal serial task queue: one current task, the rest pending; runs while state is 1.
package app.ads;

import java.util.ArrayDeque;
import java.util.Deque;

public class TaskQueue {
    public QueuedTask current;
    public final Deque<QueuedTask> pending = new ArrayDeque<>();
    public int state = 1;

    public synchronized void runNext() {
        if (current != null) return;
        current = pending.poll();
        if (current != null) current.work.run();
    }
}
