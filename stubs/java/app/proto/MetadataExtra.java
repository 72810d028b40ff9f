// Replacement for a protobuf-lite message of the SDK that has no fields the app reads: its default instance only.
package app.proto;

public final class MetadataExtra extends GeneratedMessageLite {
    private static final MetadataExtra DEFAULT_INSTANCE = new MetadataExtra();

    static {
        registerDefaultInstance(MetadataExtra.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1: return (byte) 1;
            case 4: return new MetadataExtra();
            case 5: return new AbstractMessageLite(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static MetadataExtra getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
