// Replacement for kotlin.coroutines.jvm.internal.BaseContinuationImpl's create (renamed af.a_2): a makes the coroutine for a receiver.
package af;

import ye.d_2;

public interface a_2 {
    d_2 a(Object receiver, d_2 completion);
}
