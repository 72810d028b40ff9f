/*
 * Click handler keyed by actionId. Id 0 stops device discovery on the search screen, opens the
 * main activity, clears SplashActivity.splashDone and finishes the search screen; other ids
 * forward to the home fragment's search handler.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import app.remote.control.HomeFragment;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DeviceSelectClickListener(Object object, int n) {
        this.actionId = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                SearchActivity activity = (SearchActivity)this.target;
                activity.stopDiscovery();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Clearing splashDone changes later routing: while it is false, the language
                // confirm handler sends users to the settings screen instead of home or premium.
                SplashActivity.splashDone = false;
                activity.finish();
                return;
            }
            default:
                ((HomeFragment)this.target).onSearchClicked(view);
                return;
        }
    }
}
