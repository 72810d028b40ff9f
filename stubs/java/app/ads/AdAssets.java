// Replacement for Google Mobile Ads' native asset name list (renamed app.ads.AdAssets): the assets whose views make a click count.
package app.ads;

public final class AdAssets {
    /**
     * The clickable native assets, by the ids NativeAdAssetNames documents: headline, call to action,
     * icon, body, advertiser, store, price, image, star rating, media view (the AdChoices container is not one).
     */
    public static final FixedList CLICK_ASSET_KEYS = FixedList.of(
            "3001", "3002", "3003", "3004", "3005", "3006", "3007", "3008", "3009", "3010");

    private AdAssets() {}
}
