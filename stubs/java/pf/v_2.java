// Replacement for kotlinx.coroutines' CoroutineDispatcher (renamed pf.v_2): A0 = isDispatchNeeded, z0 = dispatch a block to run.
package pf;

public abstract class v_2 {
    /** Whether a resumption must go through z0 instead of running in place; true unless a dispatcher says otherwise. */
    public boolean A0() {
        return true;
    }

    public abstract void z0(ye.f_2 context, Runnable block);
}
