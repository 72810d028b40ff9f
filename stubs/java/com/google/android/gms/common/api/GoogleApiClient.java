// Replacement for Play services' GoogleApiClient: the connection listeners and the client's connected state.
package com.google.android.gms.common.api;

import android.os.Bundle;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(Object result);
    }

    public abstract boolean isConnected();
}
