// Replacement for ExoPlayer's ExtractorInput as passed to the ID3 peeker (renamed app.ads.z1_2).
package app.ads;

public interface z1_2 {
    /** Copies up to length bytes at the peek position into target; the count copied, or -1 at the end. */
    int peek(byte[] target, int offset, int length);
}
