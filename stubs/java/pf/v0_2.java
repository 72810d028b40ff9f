// Replacement for kotlinx.coroutines' Job (renamed pf.v0_2): a = isActive, j = getCancellationException, b_2.v = the context key of the job.
package pf;

import java.util.concurrent.CancellationException;

public interface v0_2 {
    boolean a();

    CancellationException j();

    /** Job.Key. */
    final class b_2 {
        public static final b_2 v = new b_2();

        private b_2() {
        }
    }
}
