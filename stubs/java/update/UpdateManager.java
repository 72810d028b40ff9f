// Stand-in for Play In-App Update's AppUpdateManager: there is no Play Store, so it answers that no update is available.
package update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import appupdate.UpdateInfo;
import appupdate.UpdateOptions;
import tasks.Task;
import tasks.Tasks;

public class UpdateManager implements appupdate.UpdateManager {
    /** Where the manager was built from (a Context or the caller's context provider). */
    public final Object source;

    public UpdateManager(Object source) {
        this.source = source;
    }

    @Override
    public Task getUpdateInfo() {
        String packageName = source instanceof Context ? ((Context) source).getPackageName() : null;
        return Tasks.forResult(new UpdateInfo(packageName, UpdateInfo.UPDATE_NOT_AVAILABLE));
    }

    @Override
    public boolean startUpdateFlow(UpdateInfo info, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Play's call also takes an update type; here defaults always apply.
        PendingIntent intent = info.pendingIntentFor(UpdateOptions.defaults());
        if (intent == null) return false;
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
