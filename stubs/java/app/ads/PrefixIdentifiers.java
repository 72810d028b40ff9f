// Replacement for Tink's OutputPrefixUtil: 5-byte output prefixes, 0x01 + key id (TINK) or 0x00 + key id (LEGACY, CRUNCHY).
package app.ads;

import java.nio.ByteBuffer;

public final class PrefixIdentifiers {
    private PrefixIdentifiers() {}

    public static PrefixBytes forTink(int keyId) {
        return PrefixBytes.of(ByteBuffer.allocate(5).put((byte) 1).putInt(keyId).array());
    }

    public static PrefixBytes forLegacy(int keyId) {
        return PrefixBytes.of(ByteBuffer.allocate(5).put((byte) 0).putInt(keyId).array());
    }
}
