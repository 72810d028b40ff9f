// Replacement for kotlinx.coroutines' EventLoop (renamed pf.l0_2): the per-thread queue that unconfined resumptions go through
// (E0 / B0 = increment / decrement the use count, F0 = the unconfined loop is active, D0 = queue a task, G0 = run one queued task).
package pf;

import java.util.ArrayDeque;

public class l0_2 extends v_2 {
    private long useCount;
    private boolean shared;
    private ArrayDeque<Runnable> unconfinedQueue;

    private static long delta(boolean unconfined) {
        return unconfined ? 1L << 32 : 1L;
    }

    /** Tasks dispatched to the loop itself wait in its queue until G0 runs them. */
    @Override
    public void z0(ye.f_2 context, Runnable block) {
        D0(block);
    }

    public final void D0(Runnable task) {
        if (unconfinedQueue == null) {
            unconfinedQueue = new ArrayDeque<>();
        }
        unconfinedQueue.addLast(task);
    }

    public final void E0(boolean unconfined) {
        useCount += delta(unconfined);
        if (!unconfined) {
            shared = true;
        }
    }

    /** Decrements the unconfined use count (the pair of E0(true)); a shared loop no longer used runs what is still queued. */
    public final void B0() {
        useCount -= delta(true);
        if (useCount > 0) {
            return;
        }
        if (shared) {
            while (G0()) {
                // each call runs one queued task
            }
        }
    }

    public final boolean F0() {
        return useCount >= delta(true);
    }

    public final boolean G0() {
        Runnable task = unconfinedQueue == null ? null : unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
