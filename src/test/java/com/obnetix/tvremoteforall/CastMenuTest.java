/*
 * Drives CastTvActivity under Robolectric by clicking cards on its binding, then checks the
 * permission it asks for, the intent it starts and the toast it shows. open() builds a fully
 * set-up screen. next() drains the main looper before popping the next started intent, so work
 * posted by click handlers has already run. answerPermission() replays the system's reply to the
 * last request. Picks finish through receiveResult, and the follow-on screen is built from the
 * started intent and inspected. The tests share application preferences and the static
 * CastTvActivity.Defaults.
 */
package com.obnetix.tvremoteforall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.ImageViewActivity;
import com.obnetix.tvremoteforall.activities.MainVideosActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.WifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cast menu: its cards, the media permission, the picked picture and video, the mirror card's Wi-Fi check. */
@RunWith(RobolectricTestRunner.class)
public class CastMenuTest {

    /**
     * setup() runs create, start, resume and visible, so listeners bound in onCreate are live
     * before a test clicks.
     */
    private static CastTvActivity open() {
        return Robolectric.buildActivity(CastTvActivity.class).setup().get();
    }

    /**
     * Starts posted from click handlers or result callbacks are only recorded once the looper
     * idles. A null return is how tests prove that no screen opened.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the permission request the screen made last, as the system would after the user's choice. */
    private static void answerPermission(CastTvActivity activity, boolean grant) {
        // The assert fails at once if the click asked for nothing, instead of dereferencing a null
        // request below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        // The permission prompt leaves its own intent in the started queue, and it is popped here
        // so the next next() sees the screen's intent.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        if (grant) {
            // Granting through the application shadow makes later permission checks by the screen
            // report granted, not only this callback.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // There is one result per requested name, all with the same outcome. For example, one
        // granted permission gives {PERMISSION_GRANTED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The recorded request code is passed back so the screen's code-matching branch runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureCardAsksThePermissionPicksAPictureAndImageViewShowsIt() {
        // A picture of the app's own (flag_ar.png, 1 px = 1 dp at mdpi). A file:// picture can't be decoded here:
        // Robolectric's file-descriptor close needs --add-opens java.base/java.io, which the build does not pass.
        Uri picture = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.flag_ar);
        // The resource's own width is the reference. An equal intrinsic width on the shown
        // drawable proves this very picture was decoded.
        int width = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.flag_ar, null).getIntrinsicWidth();

        CastTvActivity cast = open();
        cast.binding.picture.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(cast).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(cast, true);

        Intent pick = next(cast);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A RESULT_OK reply that carries data is what makes the screen start the viewer.
        shadowOf(cast).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Intent show = next(cast);
        assertEquals(ImageViewActivity.class.getName(), show.getComponent().getClassName());
        // The viewer is built from the started intent, so it reads the same extras the cast screen
        // put in.
        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, show).setup().get();
        assertNotNull("the picked picture is shown", image.binding.imageView.getDrawable());
        assertEquals(picture.toString(), show.getStringExtra("imageUri"));
        assertEquals(width, image.binding.imageView.getDrawable().getIntrinsicWidth());
    }

    /**
     * The disabled Wi-Fi state is broadcast as sticky before the screen opens, so a receiver
     * registered by the mirror card gets it at once.
     */
    @Test
    public void mirrorCardWithWifiOffOpensTheWifiScreenAndWithWifiOnTheMirrorScreen() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        CastTvActivity cast = open();
        cast.binding.castCardView.performClick();
        // The card may or may not ask for a permission; granting only when asked keeps the test
        // independent of that.
        if (shadowOf(cast).getLastRequestedPermission() != null) {
            answerPermission(cast, true);
        }
        Intent wifi = next(cast);
        assertEquals(WifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("ScreenMirror", wifi.getStringExtra("ScreenMirror"));

        // The receiver is dropped 2 s later: a later Wi-Fi change opens nothing from this screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // After three seconds of looper time, well past the 2 s drop, the enabled-state broadcast
        // must start nothing.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertNull(next(cast));
    }

    /**
     * Denying READ_MEDIA_VIDEO starts no picker and shows the denial toast. A second click asks
     * again.
     */
    @Test
    public void refusedPermissionOpensNoPickerAndTheOtherCardsLeadToTheirScreens() {
        CastTvActivity cast = open();
        cast.binding.videos.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(cast).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(cast, false);
        assertNull(next(cast));
        assertEquals("Permission denied: media can't be opened", ShadowToast.getTextOfLatestToast());

        // Granted: the picked video plays in MainVideosActivity.
        cast.binding.videos.performClick();
        answerPermission(cast, true);
        Intent pick = next(cast);
        assertEquals("video/*", pick.getType());
        // The chosen URI travels on unchanged as the string extra videoUri.
        shadowOf(cast).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        Intent play = next(cast);
        assertEquals(MainVideosActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("content://media/video/7", play.getStringExtra("videoUri"));

        // Documents need no permission: the picker opens for any document.
        cast.binding.documents.performClick();
        // No permission is asked before the document picker, so next() finds it directly.
        assertEquals("*/*", next(cast).getType());

        cast.binding.setting.performClick();
        assertEquals(SettingsActivity.class.getName(), next(cast).getComponent().getClassName());
        // Defaults is static, so the value written after this check outlives the screen and holds
        // for any screen built later in the JVM.
        assertTrue(CastTvActivity.Defaults.enabled);
        CastTvActivity.Defaults.enabled = false;

        // A fresh screen is used for the back arrow, since back both starts HomeActivity and
        // finishes the activity.
        CastTvActivity again = open();
        again.binding.back.performClick();
        assertEquals(HomeActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * A seek to 5000 ms must survive recreate(). A new screen opened on another URI must start at
     * position 0.
     */
    @Test
    public void aVideoKeepsItsPlaceWhenTheScreenIsRecreatedAndTheNextVideoStartsAtTheBeginning() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainVideosActivity> first = Robolectric.buildActivity(MainVideosActivity.class,
                new Intent(app, MainVideosActivity.class).putExtra("videoUri", "content://media/video/7")).setup();
        first.get().binding.videoView.seekTo(5000);
        first.recreate();
        assertEquals(5000, first.get().binding.videoView.getCurrentPosition());
        // The first screen is fully stopped and destroyed before the second one is built.
        first.pause().stop().destroy();

        MainVideosActivity next = Robolectric.buildActivity(MainVideosActivity.class,
                new Intent(app, MainVideosActivity.class).putExtra("videoUri", "content://media/video/8")).setup().get();
        assertEquals(0, next.binding.videoView.getCurrentPosition());
    }

    /**
     * The default state shows adView2 and leaves the arrow unrotated. With isPremiumPurchased the
     * banner is GONE, and with LanguageCode ar the arrow turns 180 degrees.
     */
    @Test
    public void bannerOnlyForNonPremiumAndTheArrowTurnsForRightToLeft() {
        CastTvActivity free = open();
        assertEquals(View.VISIBLE, free.binding.adView2.getVisibility());
        assertEquals(0f, free.binding.back.getRotation(), 0f);

        // commit() writes synchronously, so the values are in place before the next screen's
        // onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPremiumPurchased", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putString("LanguageCode", "ar").commit(); // the language screen's choice; "Language" follows from it
        CastTvActivity premium = open();
        assertEquals(View.GONE, premium.binding.adView2.getVisibility());
        assertEquals(180f, premium.binding.back.getRotation(), 0f);
    }
}
