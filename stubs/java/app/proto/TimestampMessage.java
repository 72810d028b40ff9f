// Replacement for the Cast analytics protobuf-lite message of a cache timing.
package app.proto;

public final class TimestampMessage extends FieldMessage {
    private static final TimestampMessage DEFAULT_INSTANCE = new TimestampMessage();

    static {
        registerDefaultInstance(TimestampMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new TimestampMessage();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDuration(TimestampMessage message, int value) {
        put(message, "duration", value);
    }

    public static void setKind(TimestampMessage message, int value) {
        put(message, "kind", value);
    }
}
