/*
 * When a task succeeds with a Bundle, attaches cast session tracking to the owner's SessionManager
 * according to mode. Mode 3 adds only an event batcher, 1 only an analytics recorder, 2 both, and
 * any other value adds nothing. Each part is added as a session listener for RemoteCastSession.
 * When the owner has a listener registry, each part is also wrapped and registered there.
 */
package app.proto;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.ads.CastEventBatcher;
import ads.SessionListenerWrapper;
import app.castsession.RemoteCastSession;
import cast.SessionManager;
import com.google.android.gms.common.internal.Preconditions;
import app.session.SessionCallbacks;
import tasks.SuccessListener;

public final class ResultCallback
        implements SuccessListener {
    public final int mode;
    public final SessionTracker owner;
    public final String sessionId;
    public final SharedPreferences preferences;

    public ResultCallback(SessionTracker tracker, String sessionId, int mode, SharedPreferences preferences) {
        owner = tracker;
        this.sessionId = sessionId;
        this.mode = mode;
        this.preferences = preferences;
    }

    @Override
    public final void onSuccess(Object obj) {
        SessionTracker tracker = owner;
        String sessionId = this.sessionId;
        int mode = this.mode;
        SharedPreferences sharedPreferences = this.preferences;
        Bundle bundle = (Bundle) obj;
        // Fails at once if the owner has no session manager, before any listener is added.
        Preconditions.checkNotNull(tracker.sessionManager);
        ListenerRegistry registry = tracker.listenerRegistry;
        SessionManager sessionManager = tracker.sessionManager;
        if (mode == 3 || mode == 2) {
            EventLogger eventLogger = tracker.eventLogger;
            CastEventBatcher castEventBatcher = new CastEventBatcher(tracker.clientInfo, eventLogger, sessionId);
            sessionManager.addListener(new SessionListenerWrapper(castEventBatcher, 11), RemoteCastSession.class);
            // A null registry only skips this registration; the session listener above is still
            // added.
            if (registry != null) {
                registry.register(new BatcherListener(castEventBatcher));
            }
        }
        if (mode == 1 || mode == 2) {
            EventLogger eventLogger = tracker.eventLogger;
            CastAnalytics recorder = new CastAnalytics(sharedPreferences, tracker, eventLogger, bundle, sessionId);
            sessionManager.addListener(new SessionCallbacks(recorder, 12), RemoteCastSession.class);
            // Same rule as for the batcher: without a registry the recorder stays attached to the
            // session manager only.
            if (registry != null) {
                registry.register(new RecorderListener(recorder));
            }
        }
    }
}
