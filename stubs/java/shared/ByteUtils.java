// Replacement for ExoPlayer's big-endian int peek over a byte array.
package shared;

public final class ByteUtils {
    private ByteUtils() {}

    public static int peekInt(byte[] data, int position) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
