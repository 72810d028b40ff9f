/*
 * Saves the vibration switch state whenever it changes. It writes the same "vibration" boolean
 * into the activity's private preferences and into the "VibrationPreferences" file, so both stores
 * agree.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.obnetix.tvremoteforall.activities.RemoteSettingActivity;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RemoteSettingActivity activity;

    public VibrationToggleListener(RemoteSettingActivity remoteSettingActivity) {
        this.activity = remoteSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        SharedPreferences.Editor editor;
        // The value written comes from the bound vibrate switch, not from the callback's checked
        // argument.
        if (this.activity.binding.vibrateSwitch.isChecked()) {
            SharedPreferences.Editor activityEditor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
            activityEditor.putBoolean("vibration", true);
            activityEditor.apply();
            editor = this.activity.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("vibration", true);
        } else {
            SharedPreferences.Editor activityEditor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
            activityEditor.putBoolean("vibration", false);
            activityEditor.apply();
            editor = this.activity.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("vibration", false);
        }
        // Both writes use apply, so they are queued asynchronously; the editor for the second
        // store is applied here, after the branch.
        editor.apply();
    }
}
