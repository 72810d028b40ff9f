// Replacement for the builder of the Cast analytics DeviceInfo message.
package app.proto;

public final class DeviceInfoBuilder extends AbstractMessageLite {
    DeviceInfoBuilder(DeviceInfo defaultInstance) {
        super(defaultInstance);
    }

    public DeviceInfoBuilder setType(int type) {
        copyOnWrite();
        ((DeviceInfo) instance).fields.put("type", type);
        return this;
    }

    public DeviceInfoBuilder setName(String name) {
        copyOnWrite();
        // A null name is ignored here; protobuf-lite setters throw NullPointerException instead.
        if (name != null) ((DeviceInfo) instance).fields.put("name", name);
        return this;
    }
}
