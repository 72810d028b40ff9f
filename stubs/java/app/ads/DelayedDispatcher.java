// Replacement for an ExoPlayer event dispatcher whose handler takes (flag, time) events posted later.
package app.ads;

public class DelayedDispatcher {
    /** Receives the posted event. */
    public interface Handler {
        void dispatch(boolean flag, long timeUs);
    }

    public final Handler handler;

    public DelayedDispatcher(Handler handler) {
        this.handler = handler;
    }
}
