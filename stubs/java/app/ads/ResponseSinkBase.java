// Replacement for the ads transport's response sink: posted signals, until terminated.
package app.ads;

import java.util.concurrent.LinkedBlockingQueue;

public class ResponseSinkBase {
    public final LinkedBlockingQueue<Object> posted = new LinkedBlockingQueue<>();
    public volatile boolean terminated;

    public void post(Object signal) {
        if (!terminated) posted.add(signal);
    }

    public void terminate() {
        terminated = true;
    }
}
