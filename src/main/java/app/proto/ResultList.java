/*
 * Defines a lite message with a repeated entries list and two long fields. One default instance is
 * created and registered when the class initializes. Depending on the code, dynamicMethod returns
 * the byte 1, schema info, a new instance, a builder or that default.
 */
package app.proto;

public final class ResultList extends GeneratedMessageLite implements MessageFactory {
    private static final ResultList DEFAULT_INSTANCE = new ResultList();

    private int bitField;
    /**
     * Every instance, the default included, starts with the shared ProtoArrayList.EMPTY list
     * rather than a list of its own.
     */
    private MutableRandomAccessList entries = ProtoArrayList.EMPTY;
    private long startIndex;
    private long endIndex;

    static {
        GeneratedMessageLite.registerDefaultInstance(ResultList.class, DEFAULT_INSTANCE);
    }

    /**
     * Runtime entry point of the generated message.
     *
     * @param firstArg operation code
     * @param secondArg unused
     * @return operation-specific runtime object, or {@code null} for unsupported codes
     */
    @Override
    public final Object dynamicMethod(int firstArg, Object secondArg) {
        switch (firstArg - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                // ResultMetadata.class is the only class entry in the array handed to
                // RawMessageInfo.
                Object[] objects = new Object[] {
                        "", "", "", "", ResultMetadata.class
                };
                ResultList instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ResultList();
            case 4:
                return new ResultListBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ResultList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
