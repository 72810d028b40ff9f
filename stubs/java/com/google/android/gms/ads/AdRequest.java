// Stand-in for the Mobile Ads SDK's com.google.android.gms.ads.AdRequest (same as mobileads.AdRequest).
package com.google.android.gms.ads;

public class AdRequest extends mobileads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends mobileads.AdRequest.Builder {
        @Override
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
