/*
 * Reads IABTCF_gdprApplies from the app's default preferences file; only a stored 1 returns true,
 * and a missing value counts as 0.
 */
package app.prefs;

import android.content.Context;

public final class GdprConsent {
    public final Context context;

    public GdprConsent(Context context) {
        this.context = context;
    }

    public final boolean isGdprApplies() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("IABTCF_gdprApplies", 0) == 1;
    }
}
