// Replacement for dagger's DoubleCheck: asks its provider once and keeps the value.
package app.ads;

/**
 * Unlike dagger's DoubleCheck, a null delegate is accepted, and a recursive get() returning
 * another value goes unchecked.
 */
public final class CachingProvider implements Provider {
    private static final Object UNSET = new Object();
    private final Provider delegate;
    private volatile Object value = UNSET;

    private CachingProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        if (delegate instanceof CachingProvider) return delegate;
        return new CachingProvider(delegate);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = delegate.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
