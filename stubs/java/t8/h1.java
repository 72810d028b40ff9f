// Replacement for Google Mobile Ads' IMobileAdsSettingManagerCreator binder proxy (renamed t8.h1).
package t8;

import android.os.IBinder;

import app.proto.BinderProxy;

public class h1 extends BinderProxy {
    public h1(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
