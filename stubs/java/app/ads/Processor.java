// Replacement for a Google Mobile Ads internal queue processor: runs the queued steps in order.
package app.ads;

import java.util.ArrayDeque;

public class Processor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void process(Processor processor) {
        while (true) {
            Runnable next;
            synchronized (processor.queue) {
                next = processor.queue.poll();
            }
            if (next == null) return;
            next.run();
        }
    }
}
