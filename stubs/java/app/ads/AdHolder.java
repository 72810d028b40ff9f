// Replacement for a Google Mobile Ads internal holder of the presenter of an ad.
package app.ads;

public class AdHolder {
    public AdPresenter adapter;
}
