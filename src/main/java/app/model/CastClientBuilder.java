/*
 * Builds the device client the API framework connects: it takes the required options object and
 * passes its device, listener and extras on, together with the framework's looper, settings and
 * connection callbacks.
 */
package app.model;

import android.content.Context;
import android.os.Looper;

import cast.DeviceClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class CastClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        CastSupport.Options options = (CastSupport.Options) obj;
        // If the API was added without options, this throws before any option field is read.
        Preconditions.checkNotNull(options, "Setting the API options is required.");
        return new DeviceClient(context, looper, clientSettings, options.device, 0, options.listener, options.extras, connectionCallbacks, failedListener);
    }
}
