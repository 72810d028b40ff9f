// Replacement for a Google Mobile Ads internal listener (renamed app.ads.rm0): A = hear of a tq0 value.
package app.ads;

public interface rm0 {
    void A(tq0 value);
}
