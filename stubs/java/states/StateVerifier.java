// Replacement for a protobuf-lite generated enum verifier (Internal.EnumVerifier) of the SDK's messages.
package states;

public final class StateVerifier implements app.proto.EnumVerifier {
    public static final StateVerifier INSTANCE = new StateVerifier();

    private StateVerifier() {}
}
