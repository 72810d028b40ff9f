// Replacement for the Cast analytics protobuf-lite message of one media request.
package app.proto;

public final class RequestMessage extends FieldMessage {
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();

    static {
        registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new RequestMessage();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setType(RequestMessage message, int value) {
        put(message, "type", value);
    }

    public static void setRequestId(RequestMessage message, int value) {
        put(message, "request_id", value);
    }

    public static void setStatus(RequestMessage message, int value) {
        put(message, "status", value);
    }

    public static void setStartOffset(RequestMessage message, int value) {
        put(message, "start_offset", value);
    }

    public static void setEndOffset(RequestMessage message, int value) {
        put(message, "end_offset", value);
    }
}
