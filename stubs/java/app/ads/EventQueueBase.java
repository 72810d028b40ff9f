// Replacement for the ads transport's event queue: posted signals in order, and whether the close signal went out.
package app.ads;

import java.util.concurrent.LinkedBlockingQueue;

public class EventQueueBase {
    public final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
    public boolean closePosted;

    public void post(Object event) {
        events.add(event);
    }
}
