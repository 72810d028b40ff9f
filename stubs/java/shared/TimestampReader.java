// Replacement for ExoPlayer's PsDurationReader.readScrValueFromPack: the 33-bit SCR of an MPEG-PS pack header, or TIME_UNSET.
package shared;

public final class TimestampReader {
    private TimestampReader() {}

    public static long read(ParsableBuffer buffer) {
        int start = buffer.position;
        if (buffer.limit - start < 9) return -9223372036854775807L;
        byte[] b = new byte[9];
        buffer.readBytes(b, 0, 9);
        buffer.setPosition(start);
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04 || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return ((long) (b[0] & 0x38) >> 3) << 30
                | (long) (b[0] & 0x03) << 28
                | (long) (b[1] & 0xFF) << 20
                | ((long) (b[2] & 0xF8) >> 3) << 15
                | (long) (b[2] & 0x03) << 13
                | (long) (b[3] & 0xFF) << 5
                | (long) (b[4] & 0xF8) >> 3;
    }
}
