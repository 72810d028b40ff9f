// Replacement for com.android.volley.Response as app/ssdp names it (n5.p_2): a parsed reply or its error, and the listener interfaces.
package n5;

import android.util.Log;

public final class p_2<T> {
    /** Hears a parsed reply, on the main thread. */
    public interface b_2<T> {
        default void onResponse(T response) {
        }
    }

    /** Hears a failed request, on the main thread; by default the failure is logged. */
    public interface a_2 {
        /**
         * Volley's ErrorListener has no default; here a failure is logged.
         */
        default void onErrorResponse(Exception error) {
            Log.w("Volley", "request failed", error);
        }
    }

    public final T result;
    public final Exception error;

    private p_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> p_2<T> success(T result) {
        return new p_2<>(result, null);
    }

    public static <T> p_2<T> error(Exception error) {
        return new p_2<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
