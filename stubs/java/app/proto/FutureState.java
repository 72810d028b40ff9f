// Replacement for Guava AbstractFuture's state: value, waiters and listeners that an AtomicHelper updates.
package app.proto;

public class FutureState {
    public volatile Object value;
    public volatile Waiter waiters;
    public volatile Listener listeners;
}
