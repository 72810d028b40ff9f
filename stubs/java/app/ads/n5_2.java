// Replacement for ExoPlayer's AtomSizeTooSmallSniffFailure (renamed app.ads.n5_2): an MP4 atom smaller than its own header.
package app.ads;

public final class n5_2 implements t2_2 {
    @Override
    public String toString() {
        return "atom size too small";
    }
}
