// Stand-in for the Mobile Ads SDK's AdLoader (native ads): no ad ever loads; the ad listener hears the failure, posted on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import mobileads.AdCallback;
import mobileads.AdEvent;

public final class AdLoader {
    public final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdCallback adListener;

    private AdLoader(Builder b) {
        this.adUnitId = b.adUnitId;
        this.nativeListener = b.nativeListener;
        this.adListener = b.adListener;
    }

    /**
     * The request is never read.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdEvent.noFill());
        });
    }

    /**
     * Always false in this stub, unlike the Mobile Ads SDK, which reports true while a request is
     * still loading.
     */
    public boolean isLoading() {
        return false;
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdCallback adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdCallback listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
