// Replacement for ExoPlayer's TimestampAdjuster as read here: 90 kHz SCR to microseconds, shifted by an offset.
package shared;

public class TimestampConverter {
    public final long offsetUs;

    public TimestampConverter(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long convert(long time90kHz) {
        return time90kHz * 1000000L / 90000L + offsetUs;
    }
}
