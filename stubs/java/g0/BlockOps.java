// Replacement for Tink's AES-CMAC subkey step (Bytes/dbl): doubles a 16-byte block in GF(2^128).
package g0;

public final class BlockOps {
    private BlockOps() {}

    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) throw new IllegalArgumentException("value must be a block.");
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) (0xFE & (block[i] << 1));
            if (i < 15) out[i] |= (byte) (0x01 & (block[i + 1] >> 7));
        }
        out[15] ^= (byte) (0x87 & (block[0] >> 7));
        return out;
    }
}
