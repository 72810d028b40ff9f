// Replacement for ExoPlayer's BinarySearchSeeker.TimestampSeeker: finds a timestamp around a position; updateDigest resets its state when a seek ends.
package shared;

public interface TimestampSeeker {
    SeekResult parsePacket(DataInput input, long targetTimestamp);

    void updateDigest();
}
