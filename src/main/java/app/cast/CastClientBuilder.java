package app.cast;

import android.content.Context;
import android.os.Looper;

public final class CastClientBuilder extends v9.a_2.a_3 {
    @Override
    public final v9.a_2.f_2 a(Context context, Looper looper, y9.c_2 clientSettings, Object obj, v9.e_2.a_2 connectionCallbacks, v9.e_2.b_2 connectionFailedListener) {
        // The options are cast but not used.
        v9.a_2.d_2.c_2 options = (v9.a_2.d_2.c_2) obj;
        return new CastServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
