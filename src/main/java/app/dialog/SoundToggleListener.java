/*
 * Saves the sound switch state whenever it changes. It writes the same "sound" boolean into the
 * activity's private preferences and into the "SoundPreferences" file, so both stores agree.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.obnetix.tvremoteforall.activities.RemoteSettingActivity;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RemoteSettingActivity activity;

    public SoundToggleListener(RemoteSettingActivity remoteSettingActivity) {
        this.activity = remoteSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        SharedPreferences.Editor editor;
        // The value written comes from the bound voice switch, not from the callback's checked
        // argument.
        if (this.activity.binding.voiceSwitch.isChecked()) {
            SharedPreferences.Editor activityEditor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
            activityEditor.putBoolean("sound", true);
            activityEditor.apply();
            editor = this.activity.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sound", true);
        } else {
            SharedPreferences.Editor activityEditor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
            activityEditor.putBoolean("sound", false);
            activityEditor.apply();
            editor = this.activity.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sound", false);
        }
        // Both writes use apply, so they are queued asynchronously; the editor for the second
        // store is applied here, after the branch.
        editor.apply();
    }
}
