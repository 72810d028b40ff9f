// Replacement for ExoPlayer's ParsableByteArray as read by the FLAC seek table (renamed app.ads.ps1): b = position, k = skip, z = unsigned 24-bit, E = long.
package app.ads;

public class ps1 {
    public final byte[] a;
    public int b;

    public ps1(byte[] data) {
        this.a = data;
    }

    public void k(int bytes) {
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
