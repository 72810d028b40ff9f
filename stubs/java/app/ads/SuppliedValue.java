// Replacement for a Google Mobile Ads internal value handed out by a ValueSupplier.
package app.ads;

public interface SuppliedValue {
}
