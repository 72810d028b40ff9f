// Replacement for com.google.firebase.remoteconfig.internal.ConfigMetadataClient (no registry serves it here): settings kept in preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public static final long DEFAULT_FETCH_TIMEOUT_SECONDS = 60L;
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 43200L;

    public final SharedPreferences preferences;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public long getFetchTimeoutInSeconds() {
        return preferences.getLong("fetch_timeout_in_seconds", DEFAULT_FETCH_TIMEOUT_SECONDS);
    }

    public long getMinimumFetchIntervalInSeconds() {
        return preferences.getLong("minimum_fetch_interval_in_seconds", DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS);
    }
}
