/*
 * Receives the result of an update check and starts the update flow from the home activity, using
 * its request code. It does so only when the availability equals 2 and a pending intent exists for
 * the default options.
 */
package app.dialog;

import android.content.IntentSender;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;
import tasks.SuccessListener;

import com.obnetix.tvremoteforall.activities.HomeActivity;

public final class AppUpdateSuccessListener implements SuccessListener {
    public final HomeActivity activity;

    public AppUpdateSuccessListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(Object object) {
        HomeActivity homeActivity = this.activity;
        UpdateInfo updateInfo = (UpdateInfo)object;
        if (updateInfo.availability == 2 && updateInfo.pendingIntentFor(UpdateOptions.defaults()) != null) {
            try {
                UpdateManager updateManager = homeActivity.adHelper;
                // A null update manager field means nothing is started, and a failure to send the
                // intent is only printed.
                if (updateManager != null) {
                    updateManager.startUpdateFlow(updateInfo, homeActivity, homeActivity.updateRequestCode);
                }
            }
            catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        }
    }
}
