// Replacement for a Google Mobile Ads internal overlay reporter (renamed app.ads.vp0): z = report the overlay shown.
package app.ads;

public interface vp0 {
    void z();
}
