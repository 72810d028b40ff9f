// Replacement for ExoPlayer's Id3Peeker (renamed app.device.k0_2): reads an ID3 tag at the start of an input.
package app.device;

import app.ads.g80;
import app.ads.z1_2;

public final class k0_2 {
    public final int kind;

    public k0_2(int kind) {
        this.kind = kind;
    }

    /** The ID3 tag's raw frames as one entry, or null when the input does not start with "ID3". */
    public g80 v(z1_2 input, a.b_2 filter) {
        byte[] header = new byte[10];
        if (input.peek(header, 0, 10) != 10 || header[0] != 'I' || header[1] != 'D' || header[2] != '3') return null;
        int size = (header[6] & 0x7F) << 21 | (header[7] & 0x7F) << 14 | (header[8] & 0x7F) << 7 | (header[9] & 0x7F);
        byte[] body = new byte[size];
        int read = input.peek(body, 0, size);
        if (read < size) return null;
        // Unlike ExoPlayer, filter ignored and tag left undecoded.
        return new g80((Object) body);
    }
}
