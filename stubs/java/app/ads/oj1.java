// Replacement for a Google Mobile Ads internal call on a delegate listener (renamed app.ads.oj1).
package app.ads;

import android.os.RemoteException;

public interface oj1 {
    void e_5(Object delegate) throws RemoteException;
}
