// Replacement for the restricted coroutine made from a suspend lambda (renamed ze.b_2): on resume it runs block(receiver, this) and hands the value on.
package ze;

import ff.p_2;
import ye.d_2;
import ye.f_2;

public final class b_2 implements d_2 {
    public final d_2 completion;
    public final p_2 block;
    public final Object receiver;
    private boolean started;

    public b_2(d_2 completion, p_2 block, Object receiver) {
        this.completion = completion;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public f_2 getContext() {
        return completion.getContext();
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
