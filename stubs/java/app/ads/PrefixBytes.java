// Replacement for Tink's Bytes: an immutable byte string usable as a map key.
package app.ads;

import java.util.Arrays;

public final class PrefixBytes {
    private final byte[] data;

    private PrefixBytes(byte[] data) {
        this.data = data.clone();
    }

    public static PrefixBytes of(byte[] data) {
        return new PrefixBytes(data);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrefixBytes && Arrays.equals(data, ((PrefixBytes) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
