// Stand-in for the Mobile Ads SDK's AdError / LoadAdError: why an ad did not load or show.
package mobileads;

public class AdEvent {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    public final int code;
    public final String message;
    public final String domain;

    public AdEvent(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The answer to every load: the stand-in serves no ads. */
    public static AdEvent noFill() {
        return new AdEvent(ERROR_CODE_NO_FILL, "No fill: the ad stand-in serves no ads", DOMAIN);
    }

    @Override
    public String toString() {
        return "AdEvent{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
