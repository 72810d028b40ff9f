// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package nestedenum;

public final class NestedVerifier implements app.proto.EnumVerifier {
    public static final NestedVerifier VERIFIER = new NestedVerifier();

    private NestedVerifier() {}
}
