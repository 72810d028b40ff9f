/*
 * Provides the compare-and-set and swap operations on a FutureState's value, waiters and listeners
 * by locking the state object, so all such updates on one state run under one monitor. Comparisons
 * use reference identity, not equals. The getAndSet methods put the tombstone in place and return
 * the previous head. Once the tombstone is there, later calls return the tombstone itself, which
 * tells the caller the list was already taken.
 */
package app.proto;

public final class SynchronizedAtomicHelper extends AtomicHelper {
    @Override
    public final Waiter getAndSetWaiters(FutureState state) {
        Waiter tombstone = Waiter.TOMBSTONE;
        synchronized (state) {
            Waiter waiter = state.waiters;
            if (waiter != tombstone) {
                state.waiters = tombstone;
            }
            return waiter;
        }
    }

    @Override
    public final Listener getAndSetListeners(FutureState state) {
        Listener tombstone = Listener.TOMBSTONE;
        synchronized (state) {
            Listener listener = state.listeners;
            if (listener != tombstone) {
                state.listeners = tombstone;
            }
            return listener;
        }
    }

    @Override
    public final boolean casWaiters(FutureState state, Waiter expected, Waiter update) {
        synchronized (state) {
            if (state.waiters != expected) {
                return false;
            }
            state.waiters = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(FutureState state, Object expected, Object update) {
        synchronized (state) {
            if (state.value != expected) {
                return false;
            }
            state.value = update;
            return true;
        }
    }

    @Override
    public final boolean casListeners(FutureState state, Listener expected, Listener update) {
        synchronized (state) {
            if (state.listeners != expected) {
                return false;
            }
            state.listeners = update;
            return true;
        }
    }

    @Override
    public final void setNext(Listener listener, Listener next) {
        listener.next = next;
    }

    @Override
    public final void setThread(Listener listener, Thread thread) {
        listener.thread = thread;
    }
}
