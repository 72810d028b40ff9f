// Replacement for androidx.core.app.ActivityCompat (requestPermissions only): asks the platform, which answers in onRequestPermissionsResult.
package compat;

import android.app.Activity;

public final class ActivityPermissions {
    private ActivityPermissions() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                throw new IllegalArgumentException("Permission request for permissions " + java.util.Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // Calls the platform directly, with none of ActivityCompat's fallback for releases before
        // Marshmallow.
        activity.requestPermissions(permissions, requestCode);
    }
}
