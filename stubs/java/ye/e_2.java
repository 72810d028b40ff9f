// Replacement for kotlin.coroutines.ContinuationInterceptor (renamed ye.e_2): a_2.v is its context key, D wraps a continuation.
package ye;

public interface e_2 {
    /** The key of the interceptor element (ContinuationInterceptor.Key). */
    final class a_2 {
        public static final a_2 v = new a_2();

        private a_2() {}
    }

    /** Version marker of the interceptor contract. */
    int u = 1;

    d_2 D(d_2 continuation);
}
