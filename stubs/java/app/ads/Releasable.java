// Replacement for a Google Mobile Ads internal resource that can be released.
package app.ads;

public interface Releasable {
    void release();
}
