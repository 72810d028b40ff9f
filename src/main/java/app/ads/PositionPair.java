/*
 * Immutable holder pairing a long timeUs with an int index.
 */
package app.ads;

public final class PositionPair {
    public final long timeUs;
    public final int index;

    public PositionPair(final long timeUs, final int index) {
        this.timeUs = timeUs;
        this.index = index;
    }
}
