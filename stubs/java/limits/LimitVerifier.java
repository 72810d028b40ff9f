// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package limits;

public final class LimitVerifier implements app.proto.EnumVerifier {
    public static final LimitVerifier INSTANCE = new LimitVerifier();

    private LimitVerifier() {}
}
