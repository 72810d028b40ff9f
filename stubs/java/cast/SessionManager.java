// Replacement for play-services-cast's SessionManager as used here: listeners registered per session class, told of session events.
package cast;

import java.util.ArrayList;
import java.util.List;

import app.castsession.RemoteSession;
import app.castsession.SessionListener;

public class SessionManager {
    private static final class Entry {
        final SessionListener listener;
        final Class<?> sessionClass;

        Entry(SessionListener listener, Class<?> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public synchronized void addListener(SessionListener listener, Class<?> sessionClass) {
        if (listener == null) throw new NullPointerException("SessionManagerListener can't be null");
        if (sessionClass == null) throw new NullPointerException("sessionClass can't be null");
        entries.add(new Entry(listener, sessionClass));
    }

    public synchronized void removeListener(SessionListener listener) {
        entries.removeIf(e -> e.listener == listener);
    }

    /** The listeners registered for the class of this session. */
    public synchronized List<SessionListener> listenersFor(RemoteSession session) {
        List<SessionListener> result = new ArrayList<>();
        for (Entry e : entries) {
            if (e.sessionClass.isInstance(session)) result.add(e.listener);
        }
        return result;
    }
}
