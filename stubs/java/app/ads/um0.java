// Replacement for a Google Mobile Ads internal type (renamed app.ads.um0) that MultiTypeHolder only names as a parameter of uq0.q.
package app.ads;

public interface um0 {
}
