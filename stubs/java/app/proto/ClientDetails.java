// Replacement for a protobuf-lite message of the SDK that has no fields the app reads: its default instance only.
package app.proto;

public final class ClientDetails extends GeneratedMessageLite {
    private static final ClientDetails DEFAULT_INSTANCE = new ClientDetails();

    static {
        registerDefaultInstance(ClientDetails.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1: return (byte) 1;
            case 4: return new ClientDetails();
            case 5: return new AbstractMessageLite(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ClientDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
