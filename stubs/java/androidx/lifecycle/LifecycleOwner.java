// Replacement for androidx.lifecycle.LifecycleOwner (no registry serves it here): only the members the app calls.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
