/*
 * Hands an AuthDialog's result bundle and error straight to the owning DialogHostFragment's
 * deliverResult, without changing either.
 */
package app.auth.ui;

import android.os.Bundle;

import runtime.KotlinIntrinsics;
import sdk.SdkError;

public final class ForwardingResultCallback implements AuthDialog.OnCompleteListener {
    public final DialogHostFragment owner;

    public ForwardingResultCallback(DialogHostFragment nOwner) {
        owner = nOwner;
    }

    @Override
    public final void onResult(Bundle values, SdkError error) {
        DialogHostFragment owner = this.owner;
        int marker = DialogHostFragment.MARKER;
        // Throws if the owner is null, before anything is forwarded.
        KotlinIntrinsics.checkParameterNotNull(owner, "this$0");
        owner.deliverResult(values, error);
    }
}
