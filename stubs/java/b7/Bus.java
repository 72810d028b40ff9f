// Replacement for the event bus AndroidPlatform hands its consumer channel (b7.Bus): listeners receive every posted event, in registration order.
package b7;

import app.log.WhisperLog;
import java.util.concurrent.CopyOnWriteArrayList;

public class Bus {
    public interface Listener {
        void onEvent(Object event);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** Delivers the event on the caller's thread; a failing listener is logged and skipped. */
    public void post(Object event) {
        for (Listener listener : listeners) {
            try {
                listener.onEvent(event);
            } catch (RuntimeException e) {
                WhisperLog.logError("Bus", "Listener failed on " + event, e);
            }
        }
    }
}
