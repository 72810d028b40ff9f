// Replacement for Google Mobile Ads' utilities (renamed w8.r1_2): r starts an activity.
package w8;

import android.content.Context;
import android.content.Intent;

public class r1_2 {
    public static void r(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
