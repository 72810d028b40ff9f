// Stand-in for the Mobile Ads SDK's AdSize (width and height in dp).
package mobileads;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner size for a width in dp: about 15% of the width, between 50 and 90 dp high. */
    public static AdSize forWidth(int width) {
        return new AdSize(width, adaptiveHeight(width));
    }

    protected static int adaptiveHeight(int width) {
        return Math.max(50, Math.min(90, Math.round(width * 0.15f)));
    }
}
