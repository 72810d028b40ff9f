// Replacement for a Google Mobile Ads internal type (renamed app.ads.xj1) that RegistrarStore only names as a constructor parameter.
package app.ads;

public interface xj1 {
}
