// Replacement for a Google Mobile Ads internal future callback (renamed app.ads.qj1): b = on success, h = on failure.
package app.ads;

public interface qj1 {
    void b(Object result);

    void h(Throwable error);
}
