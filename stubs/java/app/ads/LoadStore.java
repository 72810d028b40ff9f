// Replacement for a Google Mobile Ads internal store of loaded ads: only held by the loader, no member is called.
package app.ads;

public interface LoadStore {
}
