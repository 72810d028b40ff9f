// Replacement for play-services-cast's ICastDeviceController binder proxy.
package cast;

import android.os.IBinder;

import app.proto.BinderProxy;

public final class DeviceControllerProxy extends BinderProxy {
    public DeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
