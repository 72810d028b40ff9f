package app.cast;

import android.os.Bundle;

public final class BundleResultCallback extends BundleCallbackStub {
    public final bb.j_2 completionSource;

    public BundleResultCallback(bb.j_2 taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    /**
     * Completes the task with the bundle, which may be null.
     */
    @Override
    public final void z4(Bundle bundle) {
        this.completionSource.b(bundle);
    }
}
