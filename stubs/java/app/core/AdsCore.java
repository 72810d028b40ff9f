// Replacement for Google Mobile Ads' runtime singleton (zzt) as read here: the settings provider and the ad-id checker.
package app.core;

import android.content.Context;

import java.util.function.Supplier;

import app.util.AdSettings;

public final class AdsCore {
    /** Checks whether ads may use an ad id under a control string. */
    public interface Checker {
        boolean isAllowed(Context context, String control, String adId);
    }

    public static final AdsCore INSTANCE = new AdsCore();

    private final AdSettings adSettings = new AdSettings();
    public final Supplier<AdSettings> settings = () -> adSettings;
    /** Allowed when no control string is set, or when the control string names the ad id. */
    public final Checker checker = (context, control, adId) -> control == null || control.isEmpty() || (adId != null && control.contains(adId));

    private AdsCore() {}
}
