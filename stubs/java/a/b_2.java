// Replacement for ExoPlayer's Id3Decoder.FramePredicate (renamed a.b_2): which ID3 frames to decode.
package a;

public interface b_2 {
    boolean a(int majorVersion, int id0, int id1, int id2, int id3);
}
