// Replacement for ed25519-java's Ed25519LittleEndianEncoding under field.FieldEncoding: 32-byte little-endian field encoding.
package field;

import java.io.Serializable;
import java.math.BigInteger;

import crypto.curve25519.FieldContext;
import crypto.curve25519.FieldElement;

public class FieldEncoding implements Serializable {
    private static final long serialVersionUID = 980297865124683L;

    /** The field this encoding belongs to; set once by FieldContext's constructor. */
    public FieldContext fieldContext;

    /** Three bytes from offset, little-endian, as an unsigned value. */
    public static long load3(byte[] in, int offset) {
        return (in[offset] & 0xffL) | ((in[offset + 1] & 0xffL) << 8) | ((in[offset + 2] & 0xffL) << 16);
    }

    /** Four bytes from offset, little-endian, as an unsigned value. */
    public static long load4(byte[] in, int offset) {
        return load3(in, offset) | ((in[offset + 3] & 0xffL) << 24);
    }

    /** The fully reduced value, 32 bytes with the lowest byte first. */
    public byte[] encode(FieldElement x) {
        BigInteger value = ((LimbFieldElement) x).toBigInteger();
        byte[] big = value.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < big.length && i < 33; i++) {
            int j = big.length - 1 - i;
            if (i < 32) out[i] = big[j];
        }
        return out;
    }
}
