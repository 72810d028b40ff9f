// Replacement for a Google Mobile Ads internal ad-view state (renamed app.ads.bz0): I = whether the load was interrupted.
package app.ads;

public class bz0 {
    public boolean I;
}
