// Replacement for com.google.firebase.inject.Provider under its renamed name inject.Provider: gives an instance, maybe null.
package inject;

public interface Provider<T> {
    T get();
}
