/*
 * Click listener that closes the dialog it was built with whenever its view is clicked.
 */
package app.remote.control;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    @Override
    public final void onClick(final View view)
    {
        dialog.dismiss();
    }

    public DismissDialogListener(final Dialog dialog)
    {
        this.dialog = dialog;
    }
}
