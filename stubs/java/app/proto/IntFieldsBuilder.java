// Replacement for the protobuf-lite builder of IntFieldsMessage (a merged builder class; every kind builds IntFieldsMessage).
package app.proto;

public final class IntFieldsBuilder extends AbstractMessageLite {
    public final int kind;

    public IntFieldsBuilder(int kind) {
        super(IntFieldsMessage.getDefaultInstance());
        this.kind = kind;
    }
}
