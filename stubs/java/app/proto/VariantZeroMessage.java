// Replacement for a protobuf-lite message of the SDK that has no fields the app reads: its default instance only.
package app.proto;

public final class VariantZeroMessage extends GeneratedMessageLite {
    private static final VariantZeroMessage DEFAULT_INSTANCE = new VariantZeroMessage();

    static {
        registerDefaultInstance(VariantZeroMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1: return (byte) 1;
            case 4: return new VariantZeroMessage();
            case 5: return new AbstractMessageLite(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static VariantZeroMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
