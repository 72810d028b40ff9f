// Replacement for ExoPlayer's SubtitleParser: parses bytes into cues handed to an output.
package app.ads;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, CueOutput output);
}
