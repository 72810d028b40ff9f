// Replacement for a Google Mobile Ads internal ad callback (told of the loaded ad): only held by the loader, no member is called.
package app.ads;

public interface AdCallback {
}
