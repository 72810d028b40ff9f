// Stand-in for Play In-App Review's ReviewInfo: what a review request hands back (the stand-in's is a no-op one, nothing to show).
package review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public boolean isNoOp() {
        return noOp;
    }
}
