// Stand-in for the User Messaging Platform's entry point (UserMessagingPlatform): hands out the process's one ConsentInformation.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;
    private final zzj consentInformation = new zzj();

    private zza() {}

    public static synchronized zza a(Context context) {
        if (instance == null) instance = new zza();
        return instance;
    }

    /** getConsentInformation. */
    public zzj b() {
        return consentInformation;
    }
}
