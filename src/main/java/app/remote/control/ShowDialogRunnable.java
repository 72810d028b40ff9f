/*
 * Shows its dialog when run, but skips it if the settings fragment's activity is finishing, so a
 * posted show never lands on a closing screen.
 */
package app.remote.control;

import android.app.Dialog;

public final class ShowDialogRunnable implements Runnable
{
    public final Dialog dialog;
    public final SettingsFragment activity;

    @Override
    public final void run()
    {
        if (!activity.activity.isFinishing())
        {
            dialog.show();
        }
    }

    public ShowDialogRunnable(final SettingsFragment fragment, final Dialog dialog)
    {
        super();
        activity = fragment;
        this.dialog = dialog;
    }
}
