// Replacement for play-services-cast's CastSession: a session with the options it was started with.
package app.castsession;

public class RemoteCastSession extends RemoteSession {
    /** The options of a cast session that the analytics read. */
    public static final class Settings {
        public boolean outputSwitcherEnabled;
    }

    public final Settings settings = new Settings();
}
