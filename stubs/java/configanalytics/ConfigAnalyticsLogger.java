// Replacement for com.google.firebase.remoteconfig.internal.Personalization under configanalytics.ConfigAnalyticsLogger: logs values read to analytics.
package configanalytics;

import android.util.Log;

import java.util.function.Function;

import inject.Provider;

public class ConfigAnalyticsLogger implements Function<Object, Object> {
    public final Provider<?> analyticsProvider;

    public ConfigAnalyticsLogger(Provider<?> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /** Logs the value when an analytics connector is present; returns the value unchanged. */
    @Override
    public Object apply(Object value) {
        Object connector = analyticsProvider == null ? null : analyticsProvider.get();
        if (connector != null) {
            // Only logcat; the library logs an analytics event.
            Log.d("FirebaseRemoteConfig", "personalization value read: " + value);
        }
        return value;
    }
}
