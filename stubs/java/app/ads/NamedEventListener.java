// Replacement for a Google Mobile Ads internal listener told of a named event.
package app.ads;

public interface NamedEventListener {
    void onEvent(EventSource source, String name);
}
