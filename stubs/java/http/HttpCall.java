// Replacement for okhttp's RealCall as AppsFragment names it (http.HttpCall): hands on to a served okhttp3.Call.
package http;

import java.io.IOException;

public final class HttpCall implements Call {
    public final okhttp3.Call call;

    public HttpCall(okhttp3.Call call) {
        this.call = call;
    }

    @Override
    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                // Closes the reply once the callback returns; okhttp itself leaves closing to the
                // callback.
                try (okhttp3.Response r = response) {
                    callback.onResponse(new Response(r));
                }
            }
        });
    }

    @Override
    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
