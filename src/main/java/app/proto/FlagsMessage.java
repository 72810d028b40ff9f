/*
 * Holds one shared default FlagsMessage and answers dynamicMethod by the number minus 1. 0 gives
 * the byte 1, 2 gives a RawMessageInfo pairing the default instance with its field table, which
 * holds FlagsVerifier twice, 3 gives a new empty instance, 4 a FlagsBuilder and 5 the default
 * instance. Anything else, 1 included, gives null.
 */
package app.proto;

import flagenum.FlagsVerifier;

public final class FlagsMessage extends GeneratedMessageLite implements MessageFactory {
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
    private int bitField0;
    private boolean opt1_;
    private boolean opt2_;
    private boolean opt3_;
    private boolean opt4_;
    private int opt5_;
    private int opt6_;
    private boolean opt7_;

    static {
        // DEFAULT_INSTANCE is initialized above this block in textual order, so a built object,
        // not null, is registered.
        registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", FlagsVerifier.VERIFIER, "", FlagsVerifier.VERIFIER, ""});
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
