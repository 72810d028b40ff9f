/*
 * Resolves a task with the Bundle the Cast service sends back; each z4 callback from the stub sets
 * that Bundle as the task's result.
 */
package app.cast;

import android.os.Bundle;

public final class BundleCallbackHandler extends BundleCallbackStub {

    public final tasks.TaskCompletionSource completionSource;

    public BundleCallbackHandler(tasks.TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void z4(Bundle bundle) {
        this.completionSource.setResult(bundle);
    }
}
