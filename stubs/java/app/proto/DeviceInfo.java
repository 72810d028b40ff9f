// Replacement for the Cast analytics protobuf-lite message of the receiver device: type and name.
package app.proto;

public final class DeviceInfo extends FieldMessage {
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();

    static {
        registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    protected FieldMessage newEmpty() {
        return new DeviceInfo();
    }

    public static DeviceInfoBuilder newBuilder() {
        return new DeviceInfoBuilder(DEFAULT_INSTANCE);
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
