// Replacement for a Google Mobile Ads internal type (renamed app.ads.i72) that MultiTypeHolder only takes as a constructor parameter.
package app.ads;

public interface i72 {
}
