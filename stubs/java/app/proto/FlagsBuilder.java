// Replacement for the protobuf-lite builder of FlagsMessage (a merged builder class; every kind builds FlagsMessage).
package app.proto;

public final class FlagsBuilder extends AbstractMessageLite {
    public final int kind;

    public FlagsBuilder(int kind) {
        super(FlagsMessage.getDefaultInstance());
        this.kind = kind;
    }
}
