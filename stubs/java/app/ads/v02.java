// Replacement for a Google Mobile Ads internal listener action (renamed app.ads.v02): e_5 runs it on one listener.
package app.ads;

public interface v02 {
    void e_5(Object listener);
}
