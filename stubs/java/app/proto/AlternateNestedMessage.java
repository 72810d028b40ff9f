// Replacement for a protobuf-lite message of the SDK that has no fields the app reads: its default instance only.
package app.proto;

public final class AlternateNestedMessage extends GeneratedMessageLite {
    private static final AlternateNestedMessage DEFAULT_INSTANCE = new AlternateNestedMessage();

    static {
        registerDefaultInstance(AlternateNestedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1: return (byte) 1;
            case 4: return new AlternateNestedMessage();
            case 5: return new AbstractMessageLite(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static AlternateNestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
