/*
 * Holds one shared default NestedMessage and answers dynamicMethod by the number minus 1. 0 gives
 * the byte 1, 2 a RawMessageInfo whose table includes NestedVerifier, 3 a new empty instance and 5
 * the default instance. Case 4 returns DefaultInstanceSelector(0), which, since 0 is not 1, is
 * built on NestedMessage's own default instance. Other numbers give null.
 */
package app.proto;

import nestedenum.NestedVerifier;

public final class NestedMessage extends GeneratedMessageLite implements MessageFactory {
    private static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();
    private int opt1_;
    private int opt2_;
    private int opt3_;
    private SubMessage nested_;

    static {
        registerDefaultInstance(NestedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", NestedVerifier.VERIFIER, "", ""});
            case 3:
                return new NestedMessage();
            case 4:
                return new DefaultInstanceSelector(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
