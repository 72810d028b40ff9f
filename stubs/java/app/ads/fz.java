// Replacement for a Google Mobile Ads internal type (renamed app.ads.fz) that RegistrarStore only names as a constructor parameter.
package app.ads;

public interface fz {
}
