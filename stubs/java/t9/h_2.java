// Replacement for Play services' IMessengerCompat binder proxy (renamed t9.h_2): the binder behind a MessengerCompat.
package t9;

import android.os.IBinder;

import app.proto.BinderProxy;

public class h_2 extends BinderProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.iid.IMessengerCompat";

    public h_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
