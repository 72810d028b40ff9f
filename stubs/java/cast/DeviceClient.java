// Replacement for play-services-cast's CastClientImpl: binds Google Play services' cast device controller and runs calls on it.
package cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

public class DeviceClient implements Api.Client {
    public static final String ACTION = "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";

    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final Object device;
    public final int flags;
    public final Object listener;
    public final Bundle extras;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener failedListener;
    private DeviceControllerProxy service;
    private StatusCall pendingCall;
    private StatusCall pendingStatusCall;
    private long nextRequestId = 1;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new DeviceControllerProxy(binder);
            connectionCallbacks.onConnected(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            connectionCallbacks.onConnectionSuspended(1);
        }
    };

    public DeviceClient(Context context, Looper looper, ClientSettings clientSettings, Object device, int flags, Object listener,
            Bundle extras, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.device = device;
        this.flags = flags;
        this.listener = listener;
        this.extras = extras;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    @Override
    public void connect() {
        Intent intent = new Intent(ACTION).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(new Status(9, "Google Play services cast service is not available"));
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

    public DeviceControllerProxy getService() {
        if (service == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        return service;
    }

    public boolean isDeviceReady() {
        return service != null && service.binder.isBinderAlive();
    }

    public synchronized void setPendingCall(StatusCall call) {
        pendingCall = call;
    }

    public synchronized void setPendingStatusCall(StatusCall call) {
        pendingStatusCall = call;
    }

    public synchronized void completePendingCall(int statusCode) {
        if (pendingCall != null) {
            pendingCall.setResult(new Status(statusCode));
            pendingCall = null;
        }
    }

    public synchronized void completePendingStatusCall(int statusCode) {
        if (pendingStatusCall != null) {
            pendingStatusCall.setResult(new Status(statusCode));
            pendingStatusCall = null;
        }
    }

    /** Sends a text message on a namespace; the call is finished when the receiver answers. */
    public void sendStringRequest(String namespace, String message, StatusCall call) {
        if (namespace == null || namespace.trim().isEmpty()) throw new IllegalArgumentException("The namespace cannot be null or empty");
        DeviceControllerProxy proxy = getService();
        long requestId;
        synchronized (this) {
            requestId = nextRequestId++;
            setPendingStatusCall(call);
        }
        Parcel parcel = proxy.newParcel();
        parcel.writeString(namespace);
        parcel.writeString(message);
        parcel.writeLong(requestId);
        proxy.transactOneWay(9, parcel);
    }
}
