// Replacement for androidx.lifecycle.GeneratedAdapter (no registry serves it here): the shrunk callMethods the app's adapter implements.
package androidx.lifecycle;

public interface GeneratedAdapter {
    /** callMethods(event, onAny, logger) as the app's *_LifecycleAdapter spells it. */
    void a(Lifecycle.Event event, boolean onAnyCalled, s3.e_2 logger);
}
