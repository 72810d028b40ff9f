// Replacement for ExoPlayer's BinarySearchSeeker.TimestampSearchResult.
package shared;

public final class SeekResult {
    public static final int TYPE_POSITION_OVERESTIMATED = -1;
    public static final int TYPE_POSITION_UNDERESTIMATED = -2;
    public static final int TYPE_TARGET_TIMESTAMP_FOUND = 0;
    public static final int TYPE_NO_TIMESTAMP = -3;
    public static final SeekResult NONE = new SeekResult(TYPE_NO_TIMESTAMP, -9223372036854775807L, -1);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    private SeekResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }

    public static SeekResult overestimated(long newCeilingTimestamp, long newCeilingBytePosition) {
        return new SeekResult(TYPE_POSITION_OVERESTIMATED, newCeilingTimestamp, newCeilingBytePosition);
    }

    public static SeekResult underestimated(long newFloorTimestamp, long newCeilingBytePosition) {
        return new SeekResult(TYPE_POSITION_UNDERESTIMATED, newFloorTimestamp, newCeilingBytePosition);
    }

    public static SeekResult found(long resultBytePosition) {
        return new SeekResult(TYPE_TARGET_TIMESTAMP_FOUND, -9223372036854775807L, resultBytePosition);
    }
}
