// Stand-in for the Mobile Ads SDK's AdListener under the renamed package ads: a failed load arrives as onAdEvent.
package ads;

public abstract class AdCallback extends mobileads.AdCallback {
    public void onAdEvent(AdEvent event) {
    }

    @Override
    public void onAdFailedToLoad(mobileads.AdEvent error) {
        onAdEvent(error instanceof AdEvent ? (AdEvent) error : new AdEvent(error.code, error.message, error.domain));
    }
}
