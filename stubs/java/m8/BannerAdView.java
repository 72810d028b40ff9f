// Stand-in for the Mobile Ads SDK's AdView under its renamed package m8 (see mobileads.BaseAdView: loads fail, nothing shows).
package m8;

import android.content.Context;
import android.util.AttributeSet;

public class BannerAdView extends mobileads.AdView {
    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
