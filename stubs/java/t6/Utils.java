// Replacement for Tink's Bytes.xor and Dagger's Preconditions.checkBuilderRequirement as used here.
package t6;

public final class Utils {
    private Utils() {}

    public static byte[] xor(byte[] x, int offsetX, byte[] y, int offsetY, int length) {
        if (length < 0 || x.length - length < offsetX || y.length - length < offsetY) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (x[i + offsetX] ^ y[i + offsetY]);
        }
        return out;
    }

    public static void checkBuilderRequirement(Object requirement, Class<?> type) {
        if (requirement == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
}
