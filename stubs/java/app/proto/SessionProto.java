// Replacement for the Cast analytics protobuf-lite message of one cast session's report.
package app.proto;

public final class SessionProto extends FieldMessage {
    private static final SessionProto DEFAULT_INSTANCE = new SessionProto();

    static {
        registerDefaultInstance(SessionProto.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new SessionProto();
    }

    public static AbstractMessageLite newBuilder() {
        return new AbstractMessageLite(DEFAULT_INSTANCE);
    }

    public static SessionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStartTime(SessionProto message, long value) {
        put(message, "start_time", value);
    }

    public static void setSessionId(SessionProto message, String value) {
        put(message, "session_id", value);
    }

    public static void setAppId(SessionProto message, String value) {
        put(message, "app_id", value);
    }

    public static void setDeviceInfo(SessionProto message, DeviceInfo value) {
        put(message, "device_info", value);
    }

    public static void setMetrics(SessionProto message, MetricsMessage value) {
        put(message, "metrics", value);
    }
}
