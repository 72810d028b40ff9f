// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package modes;

public final class ModeVerifier implements app.proto.EnumVerifier {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    private ModeVerifier() {}
}
