package app.cast;

import android.content.Context;

public final class CastApiClient extends v9.d_2 {
    public static final v9.a_2 api;
    public static final CastClientBuilder clientBuilder;

    static {
        v9.a_2.g_2 clientKey = new v9.a_2.g_2();
        clientBuilder = new CastClientBuilder();
        // Built once in a static block so every client shares one API key and builder.
        api = new v9.a_2("CastApi.API", clientBuilder, clientKey);
    }

    public CastApiClient(Context context) {
        super(context, api, v9.a_2.d_2.a, v9.d_2.a_2.c);
    }

    public final bb.i_2 requestNames(String[] names) {
        w9.q.a_2 builder = new w9.q.a_2();
        // The third argument picks a kind in the call builder.
        builder.a = new g2.o_2(this, names, 3);
        builder.c = new u9.d_2[]{m9.a0_2.b};
        builder.b = false;
        // The method key and feature array tag this call for the API layer.
        builder.d = 8425;
        return e(0, builder.a());
    }
}
