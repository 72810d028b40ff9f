/*
 * Builds a banner whose width is the screen width in dp minus a padding, starts loading it and
 * adds it to the container.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import mobileads.AdRequest;
import mobileads.AdSize;
import mobileads.AdView;
import mobileads.BaseAdView;

public final class BannerAds {

    public static void loadBanner(RelativeLayout bannerContainer, Context context,
                                  Activity activity, int padding) {
        BaseAdView adView = new AdView(context);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        // The metrics come from the activity's default display, so the activity must be attached
        // to a window manager.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The dp width is truncated before the padding is taken off: 1080 px at density 2.75 gives
        // 392, and a padding of 16 leaves 376.
        int adWidth = (int) (widthPixels / density) - padding;
        AdSize adSize = AdSize.forWidth(adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
    }
}
