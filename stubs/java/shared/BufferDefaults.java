// Replacement for ExoPlayer's Util.EMPTY_BYTE_ARRAY as the initial buffer.
package shared;

public final class BufferDefaults {
    public static final byte[] INITIAL = new byte[0];

    private BufferDefaults() {}
}
