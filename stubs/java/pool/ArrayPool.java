// Replacement for Glide's ArrayPool (byte arrays only, as read here): hands out and takes back reusable buffers.
package pool;

import java.util.ArrayDeque;

public class ArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();
    private final int maxPooled;

    public ArrayPool(int maxPooled) {
        this.maxPooled = maxPooled;
    }

    /** A buffer of at least size bytes, reused when one is free. */
    public synchronized byte[] get(int size) {
        for (byte[] buffer : free) {
            if (buffer.length >= size) {
                free.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] buffer) {
        // Caps the number of arrays, not total bytes as Glide's LruArrayPool does.
        if (free.size() < maxPooled) free.push(buffer);
    }
}
