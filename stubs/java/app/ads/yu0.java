// Replacement for a Google Mobile Ads internal native ad view holder (renamed app.ads.yu0): y = the native ad bound to the view, null until one is.
package app.ads;

public class yu0 {
    public volatile as0 y;
}
