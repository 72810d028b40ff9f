// Replacement for kotlin.coroutines.jvm.internal.ContinuationImpl (renamed af.c_2): w = its context, x = its intercepted form once made.
package af;

import ye.d_2;
import ye.f_2;

public abstract class c_2 implements d_2 {
    public final d_2 completion;
    public final f_2 w;
    public d_2 x;

    protected c_2(d_2 completion, f_2 context) {
        this.completion = completion;
        this.w = context;
    }

    @Override
    public f_2 getContext() {
        return w;
    }
}
