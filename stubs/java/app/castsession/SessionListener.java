// Replacement for play-services-cast's SessionManagerListener.
package app.castsession;

/**
 * Not generic; the Cast listener is typed by session class.
 */
public interface SessionListener {
    void onSessionStarting(RemoteSession session);

    void onSessionStarted(RemoteSession session, String sessionId);

    void onSessionStartFailed(RemoteSession session, int error);

    void onSessionEnding(RemoteSession session);

    void onSessionEnded(RemoteSession session, int error);

    void onSessionResuming(RemoteSession session, String sessionId);

    void onSessionResumed(RemoteSession session, boolean wasSuspended);

    void onSessionResumeFailed(RemoteSession session, int error);

    void onSessionSuspended(RemoteSession session, int reason);
}
