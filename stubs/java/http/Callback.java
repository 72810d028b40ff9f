// Replacement for the okhttp3.Callback ResponseCallback implements as http.Callback.
package http;

import java.io.IOException;

public interface Callback {
    void onFailure(IOException e);

    /** Called with a reply of any status; the reply is closed after this returns. */
    void onResponse(Response response);
}
