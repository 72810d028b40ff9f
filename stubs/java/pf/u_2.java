// Replacement for kotlinx.coroutines' CoroutineContext helpers (renamed pf.u_2): b = updateUndispatchedCompletion.
package pf;

public final class u_2 {
    private u_2() {
    }

    /** When the continuation is an undispatched coroutine, it keeps the old thread context to restore later and is returned; else null. */
    public static j1_2 b(ye.d_2 continuation, ye.f_2 context, Object oldValue) {
        if (!(continuation instanceof j1_2)) {
            return null;
        }
        j1_2 undispatched = (j1_2) continuation;
        undispatched.a(context, oldValue);
        return undispatched;
    }
}
