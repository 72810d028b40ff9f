/*
 * Entry point for calls to the Cast service through Google Play services. The static block builds
 * one shared Api descriptor from a new client key and CastClientBuilder, so every instance uses
 * the same API identity. requestNames wraps the names in a kind-3 ResultAdapter, which runs
 * against the connected CastServiceClient. It returns a Task that a BundleCallbackHandler later
 * completes with the service's Bundle.
 */
package app.cast;

import android.content.Context;

public final class CastApiClient extends com.google.android.gms.common.api.GoogleApi {
    public static final com.google.android.gms.common.api.Api api;
    public static final CastClientBuilder clientBuilder;

    static {
        com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey();
        clientBuilder = new CastClientBuilder();
        api = new com.google.android.gms.common.api.Api("CastApi.API", clientBuilder, clientKey);
    }

    public CastApiClient(Context context) {
        super(context, api, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public final tasks.Task requestNames(String[] names) {
        com.google.android.gms.common.api.internal.TaskApiCall.Builder builder = new com.google.android.gms.common.api.internal.TaskApiCall.Builder();
        builder.remoteCall = new ResultAdapter(this, names, 3);
        builder.features = new com.google.android.gms.common.Feature[]{m9.a0_2.b};
        builder.autoResolveMissingFeatures = false;
        builder.methodKey = 8425;
        return doRead(builder.build());
    }
}
