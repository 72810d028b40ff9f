// Replacement for kotlinx.coroutines' CompletionState helpers (renamed b7.e_2): m = toState, the state a resumed result is stored as.
package b7;

public final class e_2 {
    private e_2() {
    }

    /**
     * A failure (we.i_2) stays the failure; a value with an onCancellation callback is wrapped in
     * pf.n_2 (CompletedWithCancellation) so the callback can be run if the resumption is cancelled;
     * any other value is the state itself.
     */
    public static Object m(Object result, ff.l_2 onCancellation) {
        if (result instanceof we.i_2) {
            return result;
        }
        return onCancellation != null ? new pf.n_2(result, onCancellation) : result;
    }
}
