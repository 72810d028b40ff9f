// Replacement for the protobuf-lite config sub-message of the ads settings message (no fields read here).
package app.ads;

import app.proto.AbstractMessageLite;
import app.proto.GeneratedMessageLite;

public final class ConfigBlock extends GeneratedMessageLite {
    private static final ConfigBlock DEFAULT_INSTANCE = new ConfigBlock();

    static {
        registerDefaultInstance(ConfigBlock.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        // Every method code but 1, 4, 5 and 6 gives null in this stub.
        switch (method) {
            case 1: return (byte) 1;
            case 4: return new ConfigBlock();
            case 5: return new AbstractMessageLite(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ConfigBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
