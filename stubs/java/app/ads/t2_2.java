// Replacement for ExoPlayer's SniffFailure (renamed app.ads.t2_2): why a sniffer rejected an input.
package app.ads;

public interface t2_2 {
}
