package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.ImageViewActivity;
import com.obnetix.tvremoteforall.activities.MainVideosActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * The pick step shared by the cast menu's picture, video and document cards: ask for the media
 * permission through the screen's permission launcher, open the system picker, and show what was
 * picked (pictures in ImageViewActivity, videos in MainVideosActivity, documents in their viewer).
 */
public final class CastMediaPicker {
    /**
     * The kinds must stay 1, 2 and 3 in a row: onActivityResult maps request codes back by that
     * range.
     */
    public static final int PICTURES = 1;
    public static final int VIDEOS = 2;
    public static final int DOCUMENTS = 3;
    // Request codes REQUEST_BASE + kind; onActivityResult ignores every other code.
    public static final int REQUEST_BASE = 7300;
    // The kind waiting for the permission answer, read by PermissionResultCallback.
    public static int pending = PICTURES;

    private CastMediaPicker() {
    }

    /** Asks for the permission the kind needs, or picks at once when it is granted. */
    public static void pick(CastTvActivity activity, int kind) {
        String permission = permissionFor(kind);
        // Documents need no permission (null) and go straight to the picker.
        if (permission != null && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Only one kind waits at a time; a second ask before the answer overwrites it.
            pending = kind;
            activity.permissionLauncher.launch(permission);
            return;
        }
        open(activity, kind);
    }

    /** The runtime permission that reads the kind's media; documents come through the picker alone. */
    public static String permissionFor(int kind) {
        if (kind == DOCUMENTS) {
            return null;
        }
        // From API 33 reading media needs the per-type permission for images or videos.
        if (Build.VERSION.SDK_INT >= 33) {
            return kind == VIDEOS ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        }
        // Below API 33 one storage permission covers pictures and videos.
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Opens the system picker for the kind; the answer arrives in onActivityResult. */
    public static void open(Activity activity, int kind) {
        // Leaving for the picker must not bring the app-open ad when the user comes back.
        SplashActivity.showAds = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(kind == PICTURES ? "image/*" : kind == VIDEOS ? "video/*" : "*/*");
        if (kind == DOCUMENTS) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/plain"});
        }
        try {
            // Request codes 7301, 7302 and 7303 for pictures, videos and documents.
            activity.startActivityForResult(intent, REQUEST_BASE + kind);
        } catch (ActivityNotFoundException e) {
            // Without a picker app the user gets a toast instead of a crash.
            Toast.makeText(activity, "No app to pick a file with", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * To be called from the screen's onActivityResult. Returns false for results that are not a
     * pick of this class.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Example: 7302 gives kind 2 (VIDEOS); 7300 or 7304 give 0 or 4 and are left to the
        // caller.
        int kind = requestCode - REQUEST_BASE;
        if (kind < PICTURES || kind > DOCUMENTS) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            show(activity, kind, data.getData());
        }
        // A cancelled or empty pick still returns true: the code was ours even though nothing is
        // shown.
        return true;
    }

    /** Shows a picked item in the screen that belongs to its kind. */
    public static void show(Activity activity, int kind, Uri uri) {
        Intent intent;
        if (kind == PICTURES) {
            intent = new Intent(activity, ImageViewActivity.class);
            // The URI travels as a string extra; the receiving screen parses it back.
            intent.putExtra("imageUri", uri.toString());
        } else if (kind == VIDEOS) {
            intent = new Intent(activity, MainVideosActivity.class);
            intent.putExtra("videoUri", uri.toString());
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            // getType may return null for an unknown type; the intent then carries the URI with no
            // type.
            intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
            // Lets the viewing app read the picked content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }
}
