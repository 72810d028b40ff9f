/*
 * Defines a lite message with a label string, a flag and two repeated lists. It is registered and
 * served through dynamicMethod in the same way as the other messages here, and its schema array
 * names MetadataItem and MetadataExtra.
 */
package app.proto;

public final class ResultMetadata extends GeneratedMessageLite implements MessageFactory {
    private static final ResultMetadata DEFAULT_INSTANCE = new ResultMetadata();

    private String label = "";
    private boolean complete;
    private int bitField;
    private MutableRandomAccessList items = ProtoArrayList.EMPTY;
    /**
     * Field initializers run in textual order, so extras gets the same ProtoArrayList.EMPTY list
     * that items was just given; placed above items, it would start as null.
     */
    private MutableRandomAccessList extras = items;

    static {
        GeneratedMessageLite.registerDefaultInstance(ResultMetadata.class, DEFAULT_INSTANCE);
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
                Object[] objects = new Object[] {
                        "", "", "", MetadataItem.class, "", MetadataExtra.class, ""
                };
                ResultMetadata instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ResultMetadata();
            case 4:
                return new ResultMetadataBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ResultMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
