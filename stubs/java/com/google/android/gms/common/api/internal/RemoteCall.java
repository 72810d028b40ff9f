// Replacement for Play services' RemoteCall: the work a TaskApiCall does on a connected client, finishing a TaskCompletionSource.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object taskCompletionSource) throws android.os.RemoteException;
}
