// Replacement for Tink's Bytes (renamed app.ads.tc2): an immutable byte string compared by content.
package app.ads;

import java.util.Arrays;

public final class tc2 {
    private final byte[] data;

    public tc2(byte[] data) {
        this.data = data.clone();
    }

    public byte[] a() {
        return data.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof tc2 && Arrays.equals(data, ((tc2) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // This stub prints the bytes as ASCII text; Tink's Bytes prints them as hex.
        return "Bytes(" + new String(data, java.nio.charset.StandardCharsets.US_ASCII) + ")";
    }
}
