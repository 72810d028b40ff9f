package permission;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.dialog.CastMediaPicker;

import com.obnetix.tvremoteforall.activities.CastTvActivity;

/**
 * Answer of the cast menu's media-permission launcher: when granted, the pick that asked for it
 * (CastMediaPicker.pending) goes on; when refused, the user is told why nothing opens.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final CastTvActivity activity;

    public PermissionResultCallback(CastTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals counts a null result as a refusal.
        if (Boolean.TRUE.equals(granted)) {
            // pending is read only now, so it must be set before the permission request is
            // launched.
            CastMediaPicker.open(activity, CastMediaPicker.pending);
        } else {
            Toast.makeText(activity, "Permission denied: media can't be opened", Toast.LENGTH_SHORT).show();
        }
    }
}
