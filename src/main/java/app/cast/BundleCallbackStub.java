/*
 * Binder stub for the Cast bundle callback interface: transaction code 1 is unmarshalled into a
 * Bundle and passed to z4, which subclasses implement; any other code is reported unhandled.
 */
package app.cast;

import android.os.Bundle;
import android.os.Parcel;

import app.cast.i_2;

public abstract class BundleCallbackStub extends na.s implements i_2 {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean K0(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) internal.ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        internal.ParcelUtils.enforceNoDataAvail(parcel);
        z4(bundle);
        return true;
    }
}
