// Stand-in for the Mobile Ads SDK's AdSize under its renamed package m8.
package m8;

public class AdSize extends mobileads.AdSize {
    public AdSize(int width, int height) {
        super(width, height);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(int width) {
        // Height comes from the width alone here; the SDK's method also takes a Context.
        return new AdSize(width, adaptiveHeight(width));
    }
}
