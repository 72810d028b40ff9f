// Replacement for kotlinx.coroutines' CompletedWithCancellation (renamed pf.n_2): a = the result, b = the callback run with the cause when the resumption is cancelled.
package pf;

public final class n_2 {
    public final Object a;
    public final ff.l_2 b;

    public n_2(Object result, ff.l_2 onCancellation) {
        this.a = result;
        this.b = onCancellation;
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation[" + a + "]";
    }
}
