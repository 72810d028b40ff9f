// Replacement for ExoPlayer's FlacStreamMetadata.SeekTable (renamed app.ads.f2): sample numbers and their byte offsets.
package app.ads;

public class f2 {
    public final long[] pointSampleNumbers;
    public final long[] pointOffsets;
    public final int kind;

    public f2(long[] pointSampleNumbers, long[] pointOffsets, int kind) {
        this.pointSampleNumbers = pointSampleNumbers;
        this.pointOffsets = pointOffsets;
        this.kind = kind;
    }
}
