// Replacement for the coroutine made from a suspend lambda in a given context (renamed ze.c_2): on resume it runs block(receiver, this).
package ze;

import ff.p_2;
import ye.d_2;
import ye.f_2;

public final class c_2 implements d_2 {
    public final d_2 completion;
    public final f_2 context;
    public final p_2 block;
    public final Object receiver;
    private boolean started;

    public c_2(d_2 completion, f_2 context, p_2 block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public f_2 getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        if (started) {
            completion.resumeWith(result);
            return;
        }
        started = true;
        // Unlike Kotlin, even the suspended marker reaches completion.
        completion.resumeWith(block.invoke(receiver, this));
    }
}
