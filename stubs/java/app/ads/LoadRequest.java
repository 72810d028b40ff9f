// Replacement for a Google Mobile Ads internal ad request: the ad unit and the request extras.
package app.ads;

import android.os.Bundle;

public class LoadRequest {
    public final String adUnitId;
    public final Bundle extras;

    public LoadRequest(String adUnitId, Bundle extras) {
        this.adUnitId = adUnitId;
        this.extras = extras == null ? new Bundle() : extras;
    }
}
