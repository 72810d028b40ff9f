// Replacement for Google Play services' ObjectWrapper (IObjectWrapper): carries an object across a binder call.
package app.dynamic;

public final class WrappedObject<T> {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }

    public static <T> T unwrap(WrappedObject<T> wrapped) {
        return wrapped == null ? null : wrapped.value;
    }
}
