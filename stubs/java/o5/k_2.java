// Replacement for com.android.volley.toolbox.Volley as app/ssdp names it (o5.k_2): makes a request queue delivering on the context's main thread.
package o5;

import android.content.Context;
import android.os.Handler;

import n5.o_2;

public final class k_2 {
    private k_2() {
    }

    public static o_2 a(Context context) {
        Handler main = new Handler(context.getMainLooper());
        return new o_2(main::post);
    }
}
