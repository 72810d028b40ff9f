// Replacement for a Google Mobile Ads internal handle on the view a native ad is shown in.
package app.ads;

public interface DisplayHandle {
}
