// Replacement for play-services-cast's analytics session tracker: the session manager, listener registry, event logger and client info it wires analytics with.
package app.proto;

import cast.SessionManager;

public class SessionTracker {
    public final SessionManager sessionManager;
    public final ListenerRegistry listenerRegistry;
    public final EventLogger eventLogger;
    public final ClientInfo clientInfo;

    public SessionTracker(SessionManager sessionManager, ListenerRegistry listenerRegistry, EventLogger eventLogger, ClientInfo clientInfo) {
        this.sessionManager = sessionManager;
        this.listenerRegistry = listenerRegistry;
        this.eventLogger = eventLogger;
        this.clientInfo = clientInfo;
    }
}
