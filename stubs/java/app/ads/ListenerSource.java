// Replacement for a Google Mobile Ads internal source of listeners.
package app.ads;

public interface ListenerSource {
}
