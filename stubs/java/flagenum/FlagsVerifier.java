// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package flagenum;

public final class FlagsVerifier implements app.proto.EnumVerifier {
    public static final FlagsVerifier VERIFIER = new FlagsVerifier();

    private FlagsVerifier() {}
}
