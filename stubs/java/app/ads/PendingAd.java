// Replacement for a Google Mobile Ads internal settable future of a native ad.
package app.ads;

public class PendingAd extends ChainedFuture {
}
