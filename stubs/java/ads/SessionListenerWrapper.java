// Replacement for play-services-cast's session listener over an event batcher (merged; kind 11): a new batch per session start, flushed when the session ends.
package ads;

import app.ads.CastEventBatcher;
import app.castsession.RemoteSession;
import app.castsession.SessionListener;
import app.proto.CastEvent;

public final class SessionListenerWrapper implements SessionListener {
    public final CastEventBatcher batcher;
    public final int kind;

    public SessionListenerWrapper(CastEventBatcher batcher, int kind) {
        this.batcher = batcher;
        this.kind = kind;
    }

    private void add(int mode) {
        CastEvent event = new CastEvent(mode);
        event.endTime = android.os.SystemClock.elapsedRealtime();
        CastEventBatcher.addEvent(batcher, event);
    }

    @Override
    public void onSessionStarting(RemoteSession session) {
        add(2);
    }

    @Override
    public void onSessionStarted(RemoteSession session, String sessionId) {
        add(3);
    }

    @Override
    public void onSessionStartFailed(RemoteSession session, int error) {
        add(4);
        batcher.flush();
    }

    @Override
    public void onSessionEnding(RemoteSession session) {
        add(5);
    }

    @Override
    public void onSessionEnded(RemoteSession session, int error) {
        add(6);
        batcher.flush();
    }

    @Override
    public void onSessionResuming(RemoteSession session, String sessionId) {
        add(7);
    }

    @Override
    public void onSessionResumed(RemoteSession session, boolean wasSuspended) {
        add(8);
    }

    @Override
    public void onSessionResumeFailed(RemoteSession session, int error) {
        add(9);
        batcher.flush();
    }

    @Override
    public void onSessionSuspended(RemoteSession session, int reason) {
        add(10);
    }
}
