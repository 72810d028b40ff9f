// Replacement for com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler under configinternal.RealtimeManager: update listeners and their client.
package configinternal;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealtimeManager {
    /** The registered config update listeners (callers lock this manager while reading it). */
    public final Set<Object> listeners = new LinkedHashSet<>();
    public final RealtimeClient client;

    public RealtimeManager(RealtimeClient client) {
        this.client = client;
    }

    /** Adds a listener; the first one starts a connection. */
    public synchronized void addListener(Object listener) {
        listeners.add(listener);
        if (listeners.size() == 1) client.scheduleConnection(0L);
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
