// Replacement for dagger.internal.Factory: a Provider that makes a new value on each get().
package app.ads;

public interface Factory extends Provider {
}
