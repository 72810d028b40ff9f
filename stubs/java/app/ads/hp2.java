// Replacement for a Google Mobile Ads internal consumer of events (renamed app.ads.hp2).
package app.ads;

public interface hp2 {
    void b(nx0 value);
}
