// Replacement for a Google Mobile Ads internal ad adapter: loads an ad for a request.
package app.adapter;

import android.content.Context;

import app.ads.LoadParams;
import app.ads.LoadRequest;

public interface AdAdapter {
    Object load(Context context, LoadRequest request, LoadParams params);
}
