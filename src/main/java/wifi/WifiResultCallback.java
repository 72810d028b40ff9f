package wifi;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.obnetix.tvremoteforall.activities.CastTvActivity;

/**
 * Answer of the cast menu's Wi-Fi launcher (asked by the screen-mirror card): with the Wi-Fi state
 * permission the Wi-Fi check runs, which opens ScreenMirrorActivity when Wi-Fi is on and
 * WifiActivity when it is off.
 */
public final class WifiResultCallback implements ActivityResultCallback<Boolean> {
    public final CastTvActivity activity;

    public WifiResultCallback(CastTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // A null result counts as refused, since Boolean.TRUE.equals is false for it.
        if (Boolean.TRUE.equals(granted)) {
            // On this path the Wi-Fi check starts only after the grant, never before it.
            activity.registerWifiReceiver();
        } else {
            Toast.makeText(activity, "Permission denied: Wi-Fi state can't be read", Toast.LENGTH_SHORT).show();
        }
    }
}
