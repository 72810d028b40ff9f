// Replacement for ExoPlayer's SeekMap: duration, seekability and the seek points around a time.
package app.ads;

public interface SeekableMap {
    long getDurationUs();

    boolean isSeekable();

    SeekPointPair getSeekPoints(long timeUs);
}
