// Replacement for Guava's FutureCallback as used by the request queue.
package shared;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
