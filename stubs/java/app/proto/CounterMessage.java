// Replacement for the Cast analytics protobuf-lite message of an event counter.
package app.proto;

public final class CounterMessage extends FieldMessage {
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();

    static {
        registerDefaultInstance(CounterMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new CounterMessage();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static CounterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMode(CounterMessage message, int value) {
        put(message, "mode", value);
    }

    public static void setCount(CounterMessage message, int value) {
        put(message, "count", value);
    }

    public static void setFirstSeen(CounterMessage message, int value) {
        put(message, "first_seen", value);
    }

    public static void setLastSeen(CounterMessage message, int value) {
        put(message, "last_seen", value);
    }
}
