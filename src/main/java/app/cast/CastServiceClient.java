package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast.m_2;

public final class CastServiceClient extends y9.f_2 {
    public CastServiceClient(Context context, Looper looper, y9.c_2 clientSettings, v9.e_2.a_2 connectionCallbacks, v9.e_2.b_2 connectionFailedListener) {
        // The fixed service id 161 and the action below select the cast service to bind.
        super(context, looper, 161, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final String E() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String F() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final int l() {
        // This is the minimum service version required to connect.
        return 12451000;
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        // In the same process, the local interface is used directly without a binder proxy.
        if (queryLocalInterface instanceof m_2) {
            return (m_2) queryLocalInterface;
        }
        return new m_2(iBinder);
    }

    @Override
    public final u9.d_2[] y() {
        return m9.a0_2.e;
    }
}
