/*
 * Client side of the remote reconnection service. Each method writes the interface token and its
 * arguments into a parcel and sends it with a fixed code: 1 start, 2 onStartCommand, 3 onBind and
 * 4 stop. The descriptor must match the one the remote side expects.
 */
package cast.reconnection;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.proto.BinderProxy;
import internal.ParcelUtils;

public final class ReconnectionServiceProxy extends BinderProxy implements ReconnectionService {
    public ReconnectionServiceProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel p1 = newParcel();
        ParcelUtils.writeParcelable(p1, intent);
        p1.writeInt(flags);
        p1.writeInt(startId);
        Parcel p2 = transactForParcel(2, p1);
        int result = p2.readInt();
        // transactForParcel leaves the reply to the caller, so it is recycled once the int has
        // been read.
        p2.recycle();
        return result;
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel p1 = newParcel();
        ParcelUtils.writeParcelable(p1, intent);
        Parcel p2 = transactForParcel(3, p1);
        IBinder binder = p2.readStrongBinder();
        // The binder has already been read out, so the reply parcel can be recycled.
        p2.recycle();
        return binder;
    }

    @Override
    public final void stop() throws RemoteException {
        transactForResult(4, newParcel());
    }

    @Override
    public final void start() throws RemoteException {
        transactForResult(1, newParcel());
    }
}
