// Replacement for the Cast analytics protobuf-lite message of a session's metrics.
package app.proto;

public final class MetricsMessage extends FieldMessage {
    private static final MetricsMessage DEFAULT_INSTANCE = new MetricsMessage();

    static {
        registerDefaultInstance(MetricsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new MetricsMessage();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static MetricsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setContent(MetricsMessage message, ContentInfo value) {
        put(message, "content", value);
    }

    public static void setSessionHash(MetricsMessage message, long value) {
        put(message, "session_hash", value);
    }

    public static void addAllRequests(MetricsMessage message, Iterable<?> values) {
        addAll(message, "requests", values);
    }

    public static void addAllTimestamps(MetricsMessage message, Iterable<?> values) {
        addAll(message, "timestamps", values);
    }

    public static void addAllReports(MetricsMessage message, Iterable<?> values) {
        addAll(message, "reports", values);
    }

    public static void addAllCounters(MetricsMessage message, Iterable<?> values) {
        addAll(message, "counters", values);
    }
}
