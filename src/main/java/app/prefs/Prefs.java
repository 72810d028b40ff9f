package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    public static Prefs instance = null;
    public SharedPreferences prefs;

    public Prefs(Context context) {
        this.prefs = context.getSharedPreferences("UniMote", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }

        return instance;
    }

    public final void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key, value);
        e.commit();
    }

}
