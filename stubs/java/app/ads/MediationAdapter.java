// Replacement for Google Mobile Ads' mediation adapter wrapper: an enabled flag and the remote adapter it drives.
package app.ads;

import android.os.RemoteException;

import app.dynamic.WrappedObject;

public class MediationAdapter {
    /** The adapter behind the binder. */
    public interface Remote {
        void initialize(WrappedObject<?> context) throws RemoteException;
    }

    public final Remote remote;
    public boolean enabled;

    public MediationAdapter(Remote remote) {
        this.remote = remote;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
