// Replacement for Guava's FutureCallback under the ads name: a result or a failure.
package app.ads;

public interface ResultCallback {
    void onResult(Object result);

    void onFailure(Throwable error);
}
