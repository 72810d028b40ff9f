// Replacement for Glide's RecyclableBufferedInputStream: a BufferedInputStream whose buffer comes from, and goes back to, an ArrayPool.
package app.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

import pool.ArrayPool;

public class RecyclableBufferedInputStream extends BufferedInputStream {
    private final ArrayPool pool;

    public RecyclableBufferedInputStream(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool == null ? new byte[64 * 1024] : pool.get(64 * 1024);
    }

    /** Gives the buffer back to the pool (Glide's release()); the stream must not be read afterwards. */
    public synchronized void c() {
        if (buf != null && pool != null) {
            pool.put(buf);
        }
        buf = null;
    }
}
