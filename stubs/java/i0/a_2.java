// Replacement for androidx.core.content.ContextCompat (checkSelfPermission only, as the notification permission checks call it).
package i0;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    private a_2() {}

    /** checkSelfPermission: PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        // Below API 33, ContextCompat answers POST_NOTIFICATIONS from areNotificationsEnabled;
        // this stub does not.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
