/*
 * Forwards a cancel event from a dialog to the AuthDialog this listener was built with, so that
 * dialog's own cancel runs; a null dialog makes the check throw first.
 */
package app.auth.ui;

import android.content.DialogInterface;

import runtime.KotlinIntrinsics;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AuthDialog dialog;

    public CancelListener(AuthDialog nDialog) {
        dialog = nDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AuthDialog dialog = this.dialog;
        KotlinIntrinsics.checkParameterNotNull(dialog, "this$0");
        dialog.cancel();
    }
}
