// Replacement for a Google Mobile Ads internal value (renamed app.ads.jm) that a uo message holds, set through uo.M.
package app.ads;

public interface jm {
}
