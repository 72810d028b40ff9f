// Replacement for androidx.lifecycle.LifecycleEventObserver (no registry serves it here): only the members the app calls.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
