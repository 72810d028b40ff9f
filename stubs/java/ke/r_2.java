// Replacement for com.squareup.picasso.OkHttp3Downloader (shrunk to ke.r_2; no registry serves it): fetches an image's bytes with a plain HTTP GET through OkHttp.
package ke;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class r_2 {
    private final OkHttpClient client;

    public r_2(Context context) {
        this(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build());
    }

    public r_2(OkHttpClient client) {
        this.client = client;
    }

    /** The body of a GET of this address; IOException on a failed connection or a non-2xx answer. */
    public byte[] load(Uri uri) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + uri);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty body for " + uri);
            }
            return body.bytes();
        }
    }

    public void shutdown() {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }
}
