/*
 * Wraps an IBinder together with its interface descriptor so callers can build request parcels and
 * send them across the binder. A caller gets a parcel from newParcel, which already carries the
 * interface token, writes its arguments, then passes it to one of the three transact methods. Each
 * of them recycles that request parcel, so the caller must not touch it afterwards. Only
 * transactForParcel hands its reply to the caller, who must read it and recycle it.
 */
package app.proto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy
        implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder iBinder, String str) {
        binder = iBinder;
        descriptor = str;
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    public final void transactForResult(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes the call wait for the reply, so readException can check it for an error
            // sent back by the remote side.
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final void transactOneWay(int i, Parcel parcel) {
        try {
            // Flag 1 is FLAG_ONEWAY, so there is no reply parcel and the call returns without
            // waiting.
            binder.transact(i, parcel, null, 1);
        } catch (RemoteException e) {
            // RemoteException is checked, so sneakyThrow rethrows it unchanged without this method
            // declaring it.
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel transactForParcel(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
