package app.remote.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings part of the screen that hosts it: the host activity (for dialogs, native ads and a
 * reload after the premium state changed) and an editor of "MyAppPreferences" where the premium
 * state is stored. {@link #shouldRefresh} is set while Premium was opened from settings, so that
 * Premium's back returns to settings; screens that open Premium otherwise clear it.
 */
public final class SettingsFragment {
    /**
     * Static, so it outlives any one settings object. Settings sets it just before opening
     * Premium, and other screens clear it.
     */
    public static boolean shouldRefresh = false;

    public final Activity activity;
    public final SharedPreferences.Editor prefsEditor;

    public SettingsFragment(Activity activity) {
        this.activity = activity;
        // edit() returns an editor whose changes reach the file only once apply or commit is
        // called on it.
        this.prefsEditor = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit();
    }
}
