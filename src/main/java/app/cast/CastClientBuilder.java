/*
 * Creates the connection client for the Cast API. GoogleApi calls buildClient when it needs a
 * connection, and each call returns a new CastServiceClient wired to the given context, looper,
 * settings and callbacks.
 */
package app.cast;

import android.content.Context;
import android.os.Looper;

public final class CastClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        com.google.android.gms.common.api.Api.ApiOptions options = (com.google.android.gms.common.api.Api.ApiOptions) obj;
        return new CastServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
