// Replacement for dagger's Lazy over a provider (DoubleCheck.lazy): the value is made on first use and kept.
package app.ads;

public final class LazyProvider {
    private LazyProvider() {}

    public static Provider of(Provider delegate) {
        return CachingProvider.of(delegate);
    }
}
