// Replacement for the okhttp3.Call AppsFragment names as http.Call: one prepared HTTP request.
package http;

import java.io.IOException;

public interface Call {
    /** Sends the request on a background thread; the callback gets the reply or the failure. */
    void enqueue(Callback callback);

    /** Sends the request now, on the calling thread. The caller closes the reply's body. */
    Response execute() throws IOException;

    void cancel();
}
