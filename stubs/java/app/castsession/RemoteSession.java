// Replacement for play-services-cast's Session: a receiver session with an id.
package app.castsession;

public class RemoteSession {
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
