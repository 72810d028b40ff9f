// Replacement for Play services' GmsClient: binds the Play services service named by getStartServiceAction and wraps its binder.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class GmsClient implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings clientSettings;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener failedListener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Play services' client asks the bound service broker for the service, sending
            // serviceId, the account and the scopes. This stub instead wraps the bound binder
            // directly with createServiceInterface, so serviceId, clientSettings and
            // getMinApkVersion never reach the service.
            service = createServiceInterface(binder);
            if (connectionCallbacks != null) connectionCallbacks.onConnected(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            if (connectionCallbacks != null) connectionCallbacks.onConnectionSuspended(1);
        }
    };

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    @Override
    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE) && failedListener != null) {
            failedListener.onConnectionFailed(new Status(9, "Google Play services is not available"));
        }
    }

    @Override
    public void disconnect() {
        if (service != null) {
            context.unbindService(connection);
            service = null;
        }
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    public IInterface getService() {
        if (service == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        return service;
    }
}
