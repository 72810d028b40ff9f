// Replacement for com.android.volley.Request as app/ssdp names it (n5.n_2): one HTTP request of a request queue.
package n5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class n_2<T> {
    public static final String GET = "GET";

    public final String method;
    public final String url;
    private final p_2.a_2 errorListener;
    /** Tag (for cancelling by tag). */
    public Object I;
    /** The queue this request was added to. */
    public o_2 C;
    /** Sequence number in the queue. */
    public int B;
    /** true: go through the cache queue first. */
    public boolean D = true;
    private volatile boolean canceled;
    /** Events in this request's life ("add-to-queue", ...). */
    public final List<String> markers = new ArrayList<>();

    protected n_2(String method, String url, p_2.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Adds a marker to this request's event log. */
    public void h(String marker) {
        // Markers are always recorded, unlike Volley, which keeps them only when its debug log is
        // on.
        synchronized (markers) {
            markers.add(marker);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Parses a 2xx reply. */
    protected abstract p_2<T> parseNetworkResponse(int status, Map<String, String> headers, byte[] data);

    /** Hands the parsed reply to the listener (main thread). */
    protected abstract void deliverResponse(T response);

    /** Hands a failure to the error listener (main thread). */
    public void deliverError(Exception error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
