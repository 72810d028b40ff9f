// Replacement for a Google Mobile Ads internal callback (renamed app.ads.uq0): q = go on with a status, a context and a sink.
package app.ads;

import android.content.Context;

public interface uq0 {
    void q(boolean status, Context context, um0 sink);
}
