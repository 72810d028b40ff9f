/*
 * Holds a settings message with an optional config block and an integer version, built on the
 * generated lite-message base class. Static setters write fields on a given instance and getters
 * read them back. dynamicMethod answers the base class's requests by ordinal: a byte flag, message
 * info, a new instance, a builder wrapper, the shared default or a lazily built parser. The
 * default instance is created and registered in a static initializer.
 */
package app.ads;

import app.proto.GeneratedMessageLite;
import app.proto.MethodToInvoke;
import app.proto.RawMessageInfo;

public final class SettingsMessage extends GeneratedMessageLite implements SettingsMessageOrBuilder {

    /**
     * Bit 0 is set once setConfig has stored a config; no other bit is written here.
     */
    private int bitField0;
    private ConfigBlock config;
    private int version;

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg) {
        switch(methodToInvoke.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new PlaceholderWrapper(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily created parser, double-checked
                MessageParser p = PARSER;
                if(p == null) {
                    synchronized(SettingsMessage.class) {
                        p = PARSER;
                        if(p == null) {
                            PARSER = p = new DefaultParser();
                        }
                    }
                }
                return p;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static PlaceholderWrapper newBuilder() {
        return (PlaceholderWrapper)DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage getSharedDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(SettingsMessage instance, ConfigBlock value) {
        instance.config = value;
        instance.bitField0 |= 1;
    }

    public static void setVersion(SettingsMessage instance, int value) {
        instance.version = value;
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigBlock getConfig() {
        ConfigBlock config = this.config;
        // A null config, as on the default instance, reads as ConfigBlock's default instead of
        // null, so callers need no null check.
        return config == null ? ConfigBlock.getDefaultInstance() : config;
    }

    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        // Registration runs during class initialization, so the default exists before any static
        // accessor can return it.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

}
