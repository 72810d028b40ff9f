// Replacement for ExoPlayer's ParsableByteArray as read by the FLAC seek table (renamed app.ads.ps1): b = position, c = limit, k = skip, z = unsigned 24-bit, E = long; g = reset, i = set limit, s = int, F = unsigned int (as the MP4 sniffer reads it).
package app.ads;

public class ps1 {
    public byte[] a;
    public int b;
    /** The limit: bytes at or past it are not readable. */
    public int c;

    public ps1(byte[] data) {
        this.a = data;
        this.c = data.length;
    }

    /** An empty array of the given capacity whose limit is that capacity. */
    public ps1(int limit) {
        this(new byte[limit]);
    }

    /** Position back to 0 and limit set to the given value; the data array grows when too small. */
    public void g(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** Sets the limit (0..capacity). */
    public void i(int limit) {
        if (limit < 0 || limit > a.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + a.length);
        }
        c = limit;
    }

    /** Reads a big-endian signed 32-bit int. */
    public int s() {
        int v = (a[b] & 0xFF) << 24 | (a[b + 1] & 0xFF) << 16 | (a[b + 2] & 0xFF) << 8 | (a[b + 3] & 0xFF);
        b += 4;
        return v;
    }

    /** Reads a big-endian unsigned 32-bit int into a long. */
    public long F() {
        return s() & 0xFFFFFFFFL;
    }

    public void k(int bytes) {
        // No bounds check: the position may pass the limit, where ExoPlayer's skipBytes throws
        // IllegalArgumentException.
        b += bytes;
    }

    public int z() {
        int v = (a[b] & 0xFF) << 16 | (a[b + 1] & 0xFF) << 8 | (a[b + 2] & 0xFF);
        b += 3;
        return v;
    }

    public long E() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | (a[b + i] & 0xFF);
        b += 8;
        return v;
    }
}
