// Replacement for kotlinx.coroutines' UndispatchedCoroutine (renamed pf.j1_2): a continuation that keeps the thread context it must restore; W = clearThreadContext.
package pf;

public abstract class j1_2 implements ye.d_2 {
    private boolean saved;
    private ye.f_2 savedContext;
    private Object savedState;

    /** Keeps the thread context state to restore when this coroutine completes. */
    public final void a(ye.f_2 context, Object oldValue) {
        saved = true;
        savedContext = context;
        savedState = oldValue;
    }

    /** Forgets the kept state; true when the caller must restore the thread context itself (nothing was kept, or it is still kept). */
    public final boolean W() {
        boolean consumed = saved && savedContext == null;
        savedContext = null;
        savedState = null;
        return !consumed;
    }
}
