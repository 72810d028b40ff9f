// Replacement for a Google Mobile Ads internal value (renamed app.ads.tq0) that MultiTypeHolder only hands to rm0.A.
package app.ads;

public interface tq0 {
}
