/*
 * Holds one shared default IntQuadMessage and answers dynamicMethod by the number minus 1. 0 gives
 * the byte 1, 2 gives a RawMessageInfo with a four-entry table and no verifier, 3 a new empty
 * instance, 4 an IntQuadBuilder built with 1 and 5 the default instance. Other numbers give null.
 */
package app.proto;

public final class IntQuadMessage extends GeneratedMessageLite implements MessageFactory {
    private static final IntQuadMessage DEFAULT_INSTANCE = new IntQuadMessage();
    private int opt1_;
    private int opt2_;
    private int opt3_;
    private int opt4_;

    static {
        registerDefaultInstance(IntQuadMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new IntQuadMessage();
            case 4:
                return new IntQuadBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static IntQuadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
