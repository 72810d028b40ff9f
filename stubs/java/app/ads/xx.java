// Replacement for a Google Mobile Ads internal JS engine holder (renamed app.ads.xx): v = the future a new engine session is set on.
package app.ads;

public class xx {
    public final x70 v = new x70();
}
