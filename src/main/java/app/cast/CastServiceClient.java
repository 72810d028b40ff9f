/*
 * Connection client that Google Play services uses to bind the Cast device-controller service. It
 * supplies the service's interface descriptor, its bind action, the minimum Play services version
 * it accepts and its offered features. It also turns the bound IBinder into an m_2 interface,
 * which ResultAdapter.accept uses for its calls.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast.m_2;

public final class CastServiceClient extends com.google.android.gms.common.internal.GmsClient {
    public CastServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 161, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder from the same process returns its own local interface, which is reused; a
        // remote binder gets a new m_2 proxy instead.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        if (queryLocalInterface instanceof m_2) {
            return (m_2) queryLocalInterface;
        }
        return new m_2(iBinder);
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        return m9.a0_2.e;
    }
}
