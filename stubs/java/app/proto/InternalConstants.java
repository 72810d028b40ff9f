// Replacement for protobuf-lite's Internal constants.
package app.proto;

public final class InternalConstants {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private InternalConstants() {}
}
