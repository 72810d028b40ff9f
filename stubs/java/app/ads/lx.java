// Replacement for the Google Mobile Ads ad web view interface (renamed app.ads.lx): p runs a JavaScript snippet in the ad's page.
package app.ads;

public interface lx {
    void p(String script);
}
