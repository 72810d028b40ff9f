// Replacement for ExoPlayer's WebvttCueInfo: a cue's id, start and end time and text.
package app.ads;

public class CueEntry {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String text;

    public CueEntry(String id, long startTimeUs, long endTimeUs, String text) {
        this.id = id;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
    }
}
