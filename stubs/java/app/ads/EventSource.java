// Replacement for a Google Mobile Ads internal event source: the object an event is about.
package app.ads;

public interface EventSource {
}
