// Replacement for a Google Mobile Ads internal load configuration: only held by the loader, no member is called.
package app.ads;

public interface LoadConfig {
}
