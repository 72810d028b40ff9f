// Stand-in for Play In-App Update's AppUpdateInfo: availability of an update (the stand-in knows none, so no intent to start one).
package appupdate;

import android.app.PendingIntent;

public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final String packageName;
    public final int availability;

    public UpdateInfo(String packageName, int availability) {
        this.packageName = packageName;
        this.availability = availability;
    }

    /** The intent that starts an update of the given kind; null as no update is on offer. */
    public PendingIntent pendingIntentFor(UpdateOptions options) {
        return null;
    }
}
