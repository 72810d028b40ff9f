// Replacement for play-services-cast's ICastService binder proxy (renamed app.cast.m_2).
package app.cast;

import android.os.IBinder;

import app.proto.BinderProxy;

public final class m_2 extends BinderProxy {
    public m_2(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }
}
