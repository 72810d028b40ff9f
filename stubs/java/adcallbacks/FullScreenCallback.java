// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: told when a full-screen ad shows, is clicked, is dismissed or fails to show.
package adcallbacks;

public abstract class FullScreenCallback {
    /** The caller's tag for this callback; the stand-in does not read it. */
    public final int kind;

    public FullScreenCallback() {
        this(0);
    }

    public FullScreenCallback(int kind) {
        this.kind = kind;
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    /**
     * Gets no AdError here, unlike the SDK.
     */
    public void onAdFailedToShow() {
    }

    public void onAdShowed() {
    }
}
