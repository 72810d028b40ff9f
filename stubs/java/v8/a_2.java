// Replacement for Google Mobile Ads' ad launcher (renamed v8.a_2): b starts the launch intent of an overlay.
package v8;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class a_2 {
    /** Starts the launch info's intent; false when there is none or no activity takes it. */
    public static boolean b(Context context, h_2 launchInfo, Object listener, Object extra) {
        if (launchInfo == null || launchInfo.intent == null) {
            Log.w("Ads", "No intent data for launcher overlay.");
            return false;
        }
        Intent intent = new Intent(launchInfo.intent);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("Ads", e.getMessage());
            return false;
        }
    }
}
