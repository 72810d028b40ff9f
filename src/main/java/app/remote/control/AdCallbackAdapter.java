/*
 * Ad callback that receives ad events and does nothing with them.
 */
package app.remote.control;

import ads.AdCallback;
import ads.AdEvent;

public final class AdCallbackAdapter extends AdCallback {
    public AdCallbackAdapter() {}

    @Override
    public final void onAdEvent(AdEvent event) {}
}
