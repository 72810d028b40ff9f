/*
 * Shows a loaded native ad in a template view with a white background and makes the view visible,
 * unless the settings fragment's activity is already destroyed, in which case the ad is destroyed
 * instead of shown.
 */
package app.remote.control;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

import nativeads.NativeAd;

import templates.TemplateStyles;

public final class NativeAdLoadedListener implements NativeAd.NativeAdListener
{
    public final SettingsFragment activity;
    public final TemplateView templateView;

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd)
    {
        // the host is gone, so the loaded ad is released instead of shown
        if (activity.activity.isDestroyed())
        {
            nativeAd.destroy();
        }
        else
        {
            TemplateStyles styles = new TemplateStyles();
            // -1 as an ARGB color int is 0xFFFFFFFF, opaque white.
            styles.background = new ColorDrawable(-1);
            templateView.setVisibility(View.VISIBLE);
            templateView.setStyles(styles);
            templateView.setNativeAd(nativeAd);
        }
    }

    public NativeAdLoadedListener(final SettingsFragment fragment, final TemplateView view)
    {
        super();
        activity = fragment;
        templateView = view;
    }
}
