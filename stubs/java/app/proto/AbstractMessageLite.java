// Replacement for protobuf-lite's GeneratedMessageLite.Builder (also read as LiteMessageBuilder): builds a copy of the message it starts from.
package app.proto;

public class AbstractMessageLite implements MessageFactory {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;

    public AbstractMessageLite(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance == null ? null : (GeneratedMessageLite) defaultInstance.newMutableInstance();
    }

    private boolean built;

    /** Before a change after build(): works on a fresh copy, so the built message stays as it was. */
    public void copyOnWrite() {
        if (built && defaultInstance != null) {
            GeneratedMessageLite fresh = (GeneratedMessageLite) defaultInstance.newMutableInstance();
            fresh.copyFieldsFrom(instance);
            instance = fresh;
            built = false;
        }
    }

    public Object buildPartial() {
        built = true;
        return instance;
    }

    public Object build() {
        return buildPartial();
    }
}
