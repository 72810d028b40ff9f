// Replacement for Glide's ByteBufferUtil.rewind as named here: puts a buffer back at position 0 after a parser read it.
package util;

import java.nio.ByteBuffer;

public final class ByteBufferCloser {
    private ByteBufferCloser() {}

    public static ByteBuffer reset(ByteBuffer buffer) {
        buffer.position(0);
        return buffer;
    }
}
