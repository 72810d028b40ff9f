// Replacement for a Google Mobile Ads internal native loader state: the display and the pending ad.
package app.ads;

public class LoaderState {
    public DisplayHandle display;
    private PendingAd pending;

    public synchronized PendingAd pendingAd() {
        return pending;
    }

    public synchronized void setPendingAd(PendingAd pending) {
        this.pending = pending;
    }
}
