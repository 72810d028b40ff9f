// Replacement for a Google Mobile Ads internal listener type that takes no event.
package app.ads;

public interface ListenerSink {
}
