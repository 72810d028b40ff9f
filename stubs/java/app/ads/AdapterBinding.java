// Replacement for a Google Mobile Ads internal binding between an adapter and its callback.
package app.ads;

public interface AdapterBinding {
}
