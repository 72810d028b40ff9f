/*
 * Shows an image whose URI string arrives in the intent extra "imageUri", together with a back
 * button. onCreate inflates the layout and checks the required child views in order. It builds the
 * binding only when all of them exist; otherwise it throws and names the first one missing. The
 * stored language label decides whether the back arrow is mirrored. onResume posts
 * ResetFlagRunnable after 1.5 seconds.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnetix.tvremoteforall.R;

import base.BaseActivity;

import app.ui.binding.ImageViewBinding;

import app.dialog.ActionClickListener;
import app.dialog.ResetFlagRunnable;

import androidx.viewbinding.ViewBindings;

public final class ImageViewActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public ImageViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_image_view, null, false);
        // Every required child view must be present, otherwise the missing one is reported
        int missingId = R.id.back;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (backButton != null) {
            missingId = R.id.greetText;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.greetText) != null) {
                missingId = R.id.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                if (imageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // toolbar2 is required to exist but is not kept in the binding.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar2) != null) {
                        binding = new ImageViewBinding(constraintLayout, backButton, imageView);
                        setContentView(constraintLayout);
                        SharedPreferences sharedPreferences =
                                getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
                        sharedPreferences.getBoolean("isPremiumPurchased", false);

                        SharedPreferences preferences =
                                getSharedPreferences("preferences", MODE_PRIVATE);
                        String userPreferenceLanguage =
                                preferences.getString("Language", "English");
                        // The match is on the full display label stored under "Language", not on a
                        // language code. The default "English" never matches, so the arrow stays
                        // unrotated.
                        if (userPreferenceLanguage != null) {
                            // Mirror the back arrow for right-to-left languages
                            if (userPreferenceLanguage.equals("Arabic \u2013 \u0639\u0631\u0628\u064a") ||
                                    userPreferenceLanguage.equals("Urdu-\u0627\u0631\u062f\u0648") ||
                                    userPreferenceLanguage.equals("Persian \u2013 \u0641\u0627\u0631\u0633\u06cc") ||
                                    userPreferenceLanguage.equals("Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea")) {
                                binding.back.setRotation(180.0f);
                            }
                        }

                        SplashActivity.showAds = true;
                        String imageUri;
                        Bundle extras = getIntent().getExtras();
                        // imageUri is assigned inside the condition. Without extras or without
                        // that key, the image view keeps whatever the layout gives it.
                        if (extras != null && (imageUri = extras.getString("imageUri")) != null) {
                            binding.imageView.setImageURI(Uri.parse(imageUri));
                        }

                        binding.back.setOnClickListener(new ActionClickListener(this, 0));
                        return;
                    }
                    missingId = R.id.toolbar2;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The message ends with the full resource name from getResourceName, in package:type/entry
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread. Each resume posts another
     * run 1500 ms later, and earlier posts are not removed.
     */
    @Override
    public final void onResume() {
        (new Handler()).postDelayed(ResetFlagRunnable.INSTANCE, 1500L);
        super.onResume();
    }
}
