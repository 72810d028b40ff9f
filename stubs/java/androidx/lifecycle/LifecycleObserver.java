// Replacement for androidx.lifecycle.LifecycleObserver (no registry serves it here): marker interface.
package androidx.lifecycle;

public interface LifecycleObserver {
}
