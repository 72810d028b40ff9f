// Replacement for ExoPlayer's ExtractorInput as passed to the ID3 peeker and the MP4 sniffer (renamed app.ads.z1_2).
package app.ads;

public interface z1_2 {
    /** Copies up to length bytes at the peek position into target; the count copied, or -1 at the end. */
    int peek(byte[] target, int offset, int length);

    /** The input length in bytes, or -1 when unknown. */
    long i();

    /** The current peek position, as an absolute offset in the input. */
    long d();

    /**
     * Peeks exactly length bytes into target; false when the input ends before the first byte and
     * allowEndOfInput is true (an end of input after the first byte, or with allowEndOfInput false,
     * throws).
     */
    boolean N(byte[] target, int offset, int length, boolean allowEndOfInput);

    /** Peeks exactly length bytes into target (N with allowEndOfInput false). */
    void P(byte[] target, int offset, int length);

    /** Moves the peek position on by length bytes without copying them. */
    void t(int length);
}
