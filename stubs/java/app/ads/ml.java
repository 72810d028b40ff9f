// Replacement for a Google Mobile Ads internal interface (renamed app.ads.ml) that MultiTypeHolder only names as implemented.
package app.ads;

public interface ml {
}
