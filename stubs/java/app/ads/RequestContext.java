// Replacement for a Google Mobile Ads internal request context: the context and the adapter (with its ad id) of a request.
package app.ads;

import android.content.Context;

public class RequestContext {
    /** The adapter side of a request. */
    public static final class Adapter {
        public final String adId;

        public Adapter(String adId) {
            this.adId = adId;
        }
    }

    public final Context context;
    public final Adapter adapter;

    public RequestContext(Context context, Adapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }
}
