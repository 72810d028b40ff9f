/*
 * Lazily created singleton over the private SharedPreferences file "UniMote" for boolean settings;
 * the first call's context opens the store, and later calls' contexts are ignored.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    public static Prefs instance = null;
    public SharedPreferences preferences;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences("UniMote", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }

        return instance;
    }

    public final void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);
        // commit writes synchronously, so the value is stored before putBoolean returns.
        e.commit();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
