// Replacement for the Cast analytics protobuf-lite message of the content played.
package app.proto;

public final class ContentInfo extends FieldMessage {
    private static final ContentInfo DEFAULT_INSTANCE = new ContentInfo();

    static {
        registerDefaultInstance(ContentInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new ContentInfo();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static ContentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setContentId(ContentInfo message, String value) {
        put(message, "content_id", value);
    }
}
