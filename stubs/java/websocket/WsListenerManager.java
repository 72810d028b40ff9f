// Replacement for nv-websocket's ListenerManager as RemoteClient's glue names it (websocket.WsListenerManager).
package websocket;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WsListenerManager {
    /** Guarded by itself; set listenersChanged after changing it. */
    public final List<WsListener> listeners = new ArrayList<>();
    public boolean listenersChanged = true;
    private List<WsListener> copy = new ArrayList<>();

    /** A copy of the listeners, renewed when they changed. */
    public List<WsListener> snapshot() {
        synchronized (listeners) {
            if (listenersChanged) {
                copy = new ArrayList<>(listeners);
                listenersChanged = false;
            }
            return copy;
        }
    }

    /** Calls event on every listener; a listener that throws gets handleCallbackError. */
    public void each(Consumer<WsListener> event) {
        for (WsListener listener : snapshot()) {
            try {
                event.accept(listener);
            } catch (Throwable t) {
                try {
                    listener.handleCallbackError();
                } catch (Throwable ignored) {
                    // nothing more to report to
                }
            }
        }
    }

    /**
     * state is ignored. The library hands listeners the new state, but here onStateChanged gets
     * nothing.
     */
    public void notifyStateChanged(WsState state) {
        each(WsListener::onStateChanged);
    }
}
