// Stand-in for Firebase Analytics: accepts events and logs nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    /**
     * The context goes unused here, while Firebase builds its instance from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Logs nothing. */
    public void logEvent(String name, Bundle params) {
    }

    /** logEvent under its shortened name; logs nothing. */
    public void a(String name, Bundle params) {
        logEvent(name, params);
    }
}
