// Replacement for a Google Mobile Ads internal set of ad listeners: only held by the loader, no member is called.
package app.ads;

public interface ListenerSet {
}
