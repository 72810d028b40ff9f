// Replacement for Guava AbstractFuture.AtomicHelper: the compare-and-set operations on a future's state.
package app.proto;

public abstract class AtomicHelper {
    public abstract Waiter getAndSetWaiters(FutureState state);

    public abstract Listener getAndSetListeners(FutureState state);

    public abstract boolean casWaiters(FutureState state, Waiter expected, Waiter update);

    public abstract boolean casValue(FutureState state, Object expected, Object update);

    public abstract boolean casListeners(FutureState state, Listener expected, Listener update);

    public abstract void setNext(Listener listener, Listener next);

    public abstract void setThread(Listener listener, Thread thread);
}
