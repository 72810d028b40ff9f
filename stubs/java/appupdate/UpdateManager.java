// Stand-in for Play In-App Update's AppUpdateManager interface.
package appupdate;

import android.app.Activity;
import android.content.IntentSender;

import tasks.Task;

public interface UpdateManager {
    Task getUpdateInfo();

    boolean startUpdateFlow(UpdateInfo info, Activity activity, int requestCode) throws IntentSender.SendIntentException;
}
