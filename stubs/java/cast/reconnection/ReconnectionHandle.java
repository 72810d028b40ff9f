// Replacement for play-services-cast's report transport handle: the listener it reports to (cleared when flushed).
package cast.reconnection;

public class ReconnectionHandle {
    public Object listener;
}
