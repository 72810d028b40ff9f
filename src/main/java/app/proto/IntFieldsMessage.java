/*
 * Holds one shared default IntFieldsMessage and answers dynamicMethod by the number minus 1. 0
 * gives the byte 1, 2 gives a RawMessageInfo whose field table includes one IntFieldsVerifier, 3
 * gives a new empty instance, 4 an IntFieldsBuilder built with 0 and 5 the default instance. Every
 * other number yields null.
 */
package app.proto;

import intenum.IntFieldsVerifier;

public final class IntFieldsMessage extends GeneratedMessageLite implements MessageFactory {
    private static final IntFieldsMessage DEFAULT_INSTANCE = new IntFieldsMessage();
    private int bitField0;
    private int field1;
    private int field2;
    private int field3;
    private int field4;

    static {
        // The static field initializer runs before this block, so the registered instance is never
        // null.
        registerDefaultInstance(IntFieldsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", IntFieldsVerifier.VERIFIER, ""});
            case 3:
                return new IntFieldsMessage();
            case 4:
                return new IntFieldsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static IntFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
