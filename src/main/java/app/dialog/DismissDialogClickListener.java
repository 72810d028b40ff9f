/*
 * Button handler for an alert dialog on the mirroring screen that opens the wifi display settings
 * through the activity and then dismisses the dialog it was built with.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obnetix.tvremoteforall.activities.ScreenMirrorActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ScreenMirrorActivity activity;
    public final AlertDialog alertDialog;

    public DismissDialogClickListener(ScreenMirrorActivity screenMirrorActivity, AlertDialog dialog) {
        this.activity = screenMirrorActivity;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ScreenMirrorActivity screenMirrorActivity = this.activity;
        AlertDialog dialog = this.alertDialog;
        // The dialog is dismissed only after this call returns.
        screenMirrorActivity.openWifiDisplaySettings();
        dialog.dismiss();
    }
}
