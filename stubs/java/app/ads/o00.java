// Replacement for a Google Mobile Ads internal remote ad callback (renamed app.ads.o00): w = report an ad error (AdError.a() bundle) to the other side.
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface o00 {
    void w(Bundle error) throws RemoteException;
}
