// Replacement for play-services-cast's analytics listener registry: keeps the listeners registered for a session.
package app.proto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void register(Object listener) {
        listeners.add(listener);
    }
}
