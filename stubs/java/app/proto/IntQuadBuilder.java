// Replacement for the protobuf-lite builder of IntQuadMessage (a merged builder class; every kind builds IntQuadMessage).
package app.proto;

public final class IntQuadBuilder extends AbstractMessageLite {
    public final int kind;

    public IntQuadBuilder(int kind) {
        super(IntQuadMessage.getDefaultInstance());
        this.kind = kind;
    }
}
