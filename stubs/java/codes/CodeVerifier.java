// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package codes;

public final class CodeVerifier implements app.proto.EnumVerifier {
    public static final CodeVerifier INSTANCE = new CodeVerifier();

    private CodeVerifier() {}
}
