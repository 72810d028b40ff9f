// Replacement for Tink's CryptoFormat.RAW_PREFIX: the empty output prefix.
package app.bytes;

public final class RawPrefix {
    public static final byte[] EMPTY = new byte[0];

    private RawPrefix() {}
}
