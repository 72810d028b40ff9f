// Replacement for a Google Mobile Ads internal flag table (renamed xa.e2_2): b = the flag read by AdUtils.a.
package xa;

public final class e2_2 {
    public static final d2_2 b = new d2_2("gads:sdk_core_constants");

    private e2_2() {}
}
