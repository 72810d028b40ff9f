// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package intenum;

public final class IntFieldsVerifier implements app.proto.EnumVerifier {
    public static final IntFieldsVerifier VERIFIER = new IntFieldsVerifier();

    private IntFieldsVerifier() {}
}
