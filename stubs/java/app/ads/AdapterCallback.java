// Replacement for Google Mobile Ads' mediation adapter callback binder: told of an adapter error.
package app.ads;

import android.os.RemoteException;

import app.errors.ErrorInfo;

public interface AdapterCallback {
    void onError(ErrorInfo error) throws RemoteException;
}
