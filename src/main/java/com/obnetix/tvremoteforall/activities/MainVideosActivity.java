/*
 * Plays a video whose URI arrives as the "videoUri" intent extra, in a VideoView with standard
 * media controls, and keeps its playback position across pauses. onCreate binds the layout by
 * hand, flips the back arrow for four language labels, sets SplashActivity.showAds and starts
 * playback. onPause writes the current position to the "VideoPrefs" store and onResume seeks back
 * to it, while a fresh launch clears that entry first. attachBaseContext wraps the base context in
 * the stored locale before any of this runs, and onResume schedules SplashFlagResetter to clear
 * the flag again.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ImageVideoBinding;

import androidx.viewbinding.ViewBindings;

import com.obnetix.tvremoteforall.R;

import locale.LocaleHelper;

import base.BaseActivity;

public class MainVideosActivity extends BaseActivity {
    /**
     * Assigned only after every required view is found in onCreate; onResume and onPause
     * dereference it, so both rely on onCreate having completed normally.
     */
    public ImageVideoBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be passed straight to setContentView; the cast
        // below requires it to be a ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_main_videos, null, false);
        // Bind the layout's views by hand; a missing view aborts with its resource name
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(root, R.id.back);
        if (back != null) {
            missingId = R.id.greetText;
            // greetText and toolbar2 are only checked for presence; the binding keeps just the
            // root, the back arrow and the video view.
            if (ViewBindings.findChildViewById(root, R.id.greetText) != null) {
                missingId = R.id.toolbar2;
                if (ViewBindings.findChildViewById(root, R.id.toolbar2) != null) {
                    missingId = R.id.videoView;
                    VideoView videoView = (VideoView) ViewBindings.findChildViewById(root, R.id.videoView);
                    if (videoView != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        binding = new ImageVideoBinding(layout, back, videoView);
                        setContentView(layout);

                        SharedPreferences sharedPreferences1 = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
                        boolean isPremiumPurchased = sharedPreferences1.getBoolean("isPremiumPurchased",false);

                        SharedPreferences sharedPreference = getSharedPreferences("preferences", MODE_PRIVATE);
                        String selectedLanguage = sharedPreference.getString("Language","English");
                        // Each label is compared in full, so any other stored value, including the
                        // default "English", leaves the arrow unrotated.
                        if (selectedLanguage.equals("Urdu-\u0627\u0631\u062f\u0648")){
                            binding.back.setRotation(180);
                        }
                        else
                            if (selectedLanguage.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc")){
                            binding.back.setRotation(180);


                        }
                        else
                            if (selectedLanguage.equals("Arabic \u2013 \u0639\u0631\u0628\u064a")){
                            binding.back.setRotation(180);

                        }
                        else  if (selectedLanguage.equals("Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea")){
                                binding.back.setRotation(180);

                            }

                        // Raised here and cleared again by SplashFlagResetter about 1.5 seconds
                        // after each onResume.
                        SplashActivity.showAds = true;
                        String videoUri = getIntent().getExtras().getString("videoUri");
                        // Only a fresh launch (no saved state) drops the stored position, so a new
                        // video starts at 0 while a recreated activity keeps the position onPause
                        // saved.
                        if (savedInstanceState == null) {
                            getSharedPreferences("VideoPrefs",MODE_PRIVATE).edit().remove("videoPosition").apply();
                        }
                        // A missing "videoUri" value skips the player setup, but the back button
                        // below is still wired.
                        if(videoUri != null)
                        {
                            // The controller is anchored to the video view so its playback bar is
                            // placed over it.
                            MediaController mediaController = new MediaController(this);
                            mediaController.setAnchorView(binding.videoView);
                            binding.videoView.setMediaController(mediaController);
                            binding.videoView.setVideoURI(Uri.parse(videoUri));
                            binding.videoView.requestFocus();
                            // Playback starts at once; if a position was saved, onResume, which
                            // runs after onCreate, seeks to it.
                            binding.videoView.start();

                        }

                        binding.back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the numeric id
        // into a readable name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // 0 means nothing was saved or the entry was cleared on a fresh launch, so playback is
        // left alone; e.g. a video paused at 42000 ms resumes with seekTo(42000).
        int position = getSharedPreferences("VideoPrefs",MODE_PRIVATE).getInt("videoPosition",0);
        if (position > 0) {
            binding.videoView.seekTo(position);
        }
        // Handler() takes the calling thread's looper, here the main thread, so the reset runs on
        // the UI thread 1500 ms later.
        new Handler().postDelayed(new SplashFlagResetter(), 1500);
        super.onResume();
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        // Runs before onCreate, so preferences are read through newBase rather than through this
        // activity.
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String language = prefs.getString("LanguageCode", "en");

        Context context = newBase;
        if (language != null) {
            // Each listed code is passed through unchanged; any other non-null code falls back to
            // "en".
            switch (language) {
                case "ar":
                    context = LocaleHelper.setLocale(newBase, "ar");
                    break;
                case "fa":
                    context = LocaleHelper.setLocale(newBase, "fa");
                    break;
                case "ur":
                    context = LocaleHelper.setLocale(newBase, "ur");
                    break;
                case "tr":
                    context = LocaleHelper.setLocale(newBase, "tr");
                    break;
                case "de":
                    context = LocaleHelper.setLocale(newBase, "de");
                    break;
                case "fr":
                    context = LocaleHelper.setLocale(newBase, "fr");
                    break;
                case "es":
                    context = LocaleHelper.setLocale(newBase, "es");
                    break;
                case "hi":
                    context = LocaleHelper.setLocale(newBase, "hi");
                    break;
                case "af":
                    context = LocaleHelper.setLocale(newBase, "af");
                    break;
                case "en":
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
                case "zh":
                    context = LocaleHelper.setLocale(newBase, "zh");
                    break;
                case "ru":
                    context = LocaleHelper.setLocale(newBase, "ru");
                    break;
                case "hr":
                    context = LocaleHelper.setLocale(newBase, "hr");
                    break;
                case "pt":
                    context = LocaleHelper.setLocale(newBase, "pt");
                    break;
                case "uk":
                    context = LocaleHelper.setLocale(newBase, "uk");
                    break;
                case "ja":
                    context = LocaleHelper.setLocale(newBase, "ja");
                    break;
                case "bn":
                    context = LocaleHelper.setLocale(newBase, "bn");
                    break;
                case "vi":
                    context = LocaleHelper.setLocale(newBase, "vi");
                    break;
                case "it":
                    context = LocaleHelper.setLocale(newBase, "it");
                    break;
                case "th":
                    context = LocaleHelper.setLocale(newBase, "th");
                    break;
                case "ms":
                    context = LocaleHelper.setLocale(newBase, "ms");
                    break;
                case "fi":
                    context = LocaleHelper.setLocale(newBase, "fi");
                    break;
                case "sv":
                    context = LocaleHelper.setLocale(newBase, "sv");
                    break;
                case "da":
                    context = LocaleHelper.setLocale(newBase, "da");
                    break;
                case "no":
                    context = LocaleHelper.setLocale(newBase, "no");
                    break;
                case "nl":
                    context = LocaleHelper.setLocale(newBase, "nl");
                    break;
                case "hu":
                    context = LocaleHelper.setLocale(newBase, "hu");
                    break;
                case "sl":
                    context = LocaleHelper.setLocale(newBase, "sl");
                    break;
                case "ro":
                    context = LocaleHelper.setLocale(newBase, "ro");
                    break;
                case "fil":
                    context = LocaleHelper.setLocale(newBase, "fil");
                    break;
                case "el":
                    context = LocaleHelper.setLocale(newBase, "el");
                    break;
                case "in":
                    context = LocaleHelper.setLocale(newBase, "in");
                    break;
                case "lt":
                    context = LocaleHelper.setLocale(newBase, "lt");
                    break;
                case "lv":
                    context = LocaleHelper.setLocale(newBase, "lv");
                    break;
                case "et":
                    context = LocaleHelper.setLocale(newBase, "et");
                    break;
                case "is":
                    context = LocaleHelper.setLocale(newBase, "is");
                    break;
                case "bg":
                    context = LocaleHelper.setLocale(newBase, "bg");
                    break;
                case "cs":
                    context = LocaleHelper.setLocale(newBase, "cs");
                    break;
                case "ca":
                    context = LocaleHelper.setLocale(newBase, "ca");
                    break;
                case "ko":
                    context = LocaleHelper.setLocale(newBase, "ko");
                    break;
                case "pl":
                    context = LocaleHelper.setLocale(newBase, "pl");
                    break;
                default:
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
            }

            // The localized context becomes this activity's base, so resources loaded later, such
            // as the layout and strings, use that locale.
            super.attachBaseContext(context);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes without calling super, so both the on-screen back arrow and the system back
        // action simply close this screen.
        this.finish();
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Read after super.onPause but before pausing playback, so the saved value is where the
        // video actually stood.
        int position = binding.videoView.getCurrentPosition();
        SharedPreferences.Editor editor =getSharedPreferences("VideoPrefs",MODE_PRIVATE).edit();
        editor.putInt("videoPosition",position);
        // apply writes to disk asynchronously, but the in-memory value is already visible to the
        // read in onResume.
        editor.apply();
        binding.videoView.pause();
    }

}
