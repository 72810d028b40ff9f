// Stand-in for the User Messaging Platform's ConsentInformation: no consent form exists here, so consent is not required, updates complete at once and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentInfo;
import jb.RequestConfiguration;

public final class zzj implements ConsentInfo {
    /** ConsentStatus.NOT_REQUIRED. */
    public static final int NOT_REQUIRED = 1;

    public final int consentStatus = NOT_REQUIRED;

    /** canRequestAds. */
    public boolean a() {
        return canRequestAds();
    }

    @Override
    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED;
    }

    /** requestConsentInfoUpdate. */
    public void d(Activity activity, RequestConfiguration params, ConsentListener onUpdated, ConsentErrorListener onError) {
        requestConsentInfoUpdate(activity, params, onUpdated, onError);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, RequestConfiguration params, ConsentListener onUpdated, ConsentErrorListener onError) {
        // params are ignored and onError is never called here; the User Messaging Platform fetches
        // consent info and can fail.
        new Handler(Looper.getMainLooper()).post(onUpdated::onUpdated);
    }
}
