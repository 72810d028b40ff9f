// Replacement for Google Mobile Ads' AdLauncherIntentInfoParcel (renamed v8.h_2): the intent to launch, E = use the activity context, D = extra data.
package v8;

import android.content.Intent;

public class h_2 {
    public final Intent intent;
    public final boolean E;
    public final String D;

    public h_2(Intent intent, boolean useActivityContext, String extra) {
        this.intent = intent;
        this.E = useActivityContext;
        this.D = extra;
    }
}
