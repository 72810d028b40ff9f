// Replacement for Google Mobile Ads' flag table (zzbcc) as read by these fragments.
package app.ads;

public final class Flags {
    public static final Flag ENABLE_ADS = new Flag("gads:ads_enabled", Boolean.TRUE);
    public static final Flag reportOmidErrors = new Flag("gads:omid:native_display_exp_report_errors", Boolean.FALSE);
    public static final Flag loadTimeoutMs = new Flag("gads:load_timeout_ms", 60000L);

    private Flags() {}
}
