// Replacement for kotlinx.coroutines' DispatchedContinuation (renamed tf.f_2): y = the dispatcher, z = the wrapped continuation,
// A = the state to resume with, x = the resume mode (1 = cancellable), B = the thread context count or element; run resumes z.
package tf;

import java.util.concurrent.CancellationException;

public final class f_2 implements ye.d_2, Runnable {
    public int x;
    public final pf.v_2 y;
    public final ye.d_2 z;
    public Object A;
    public final Object B;

    public f_2(pf.v_2 dispatcher, ye.d_2 continuation) {
        this.y = dispatcher;
        this.z = continuation;
        // Always 0 here; kotlinx.coroutines counts the context's thread context elements.
        this.B = 0;
    }

    @Override
    public ye.f_2 getContext() {
        return z.getContext();
    }

    /** Dispatches the result when the dispatcher asks for it, else resumes the wrapped continuation in place. */
    @Override
    public void resumeWith(Object result) {
        if (y.A0()) {
            A = b7.e_2.m(result, null);
            x = 0;
            y.z0(getContext(), this);
        } else {
            // kotlinx.coroutines resumes through the thread's event loop, not directly.
            z.resumeWith(result);
        }
    }

    /** Resumes the wrapped continuation with the stored state; a cancellable resumption of a finished job gets the job's cancellation instead. */
    @Override
    public void run() {
        Object state = A;
        A = null;
        if (x == 1) {
            pf.v0_2 job = getContext().c(pf.v0_2.b_2.v);
            if (job != null && !job.a()) {
                CancellationException cause = job.j();
                if (state instanceof pf.n_2) {
                    ((pf.n_2) state).b.d(cause);
                }
                z.resumeWith(we.i_2.a(cause));
                return;
            }
        }
        z.resumeWith(state instanceof pf.n_2 ? ((pf.n_2) state).a : state);
    }

    /** handleFatalException: a failure of the resumption machinery goes to the thread's uncaught exception handler. */
    public void f(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException);
        }
        Throwable cause = exception != null ? exception : finallyException;
        Error reason = new Error("Fatal exception in coroutines machinery for " + this, cause);
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, reason);
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + y + ", " + z + "]";
    }
}
