// Replacement for ExoPlayer's SeekMap.SeekPoints: the seek points just before and after a time.
package app.ads;

public final class SeekPointPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPointPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
