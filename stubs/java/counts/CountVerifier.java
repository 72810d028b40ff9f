// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package counts;

public final class CountVerifier implements app.proto.EnumVerifier {
    public static final CountVerifier INSTANCE = new CountVerifier();

    private CountVerifier() {}
}
