// Replacement for the WhisperLink "DeviceServices" struct (a device and its services): reads and writes its fields through the protocol.
package app.device;

import app.codec.ProtocolUtil;
import app.protocol.MapInfo;
import app.session.Protocol;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import rpc.ProtocolException;
import wire.FieldInfo;
import wire.ListHeader;

public class DeviceCommand implements Serializable {
    public static final FieldInfo DEVICE_FIELD = new FieldInfo("device", (byte) 12, (short) 1);
    public static final FieldInfo SERVICES_FIELD = new FieldInfo("services", (byte) 15, (short) 2);

    public Device device;
    public List<ServiceInfo> services;
    /** Presence of the primitive fields: . */
    public boolean[] isSet = new boolean[0];

    public DeviceCommand() {
    }

    public DeviceCommand(Device device, List<ServiceInfo> services) {
        this.device = device;
        this.services = services;
    }

    public DeviceCommand(DeviceCommand other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.device = other.device == null ? null : new Device(other.device);
        if (other.services != null) {
            this.services = new ArrayList<>();
            for (ServiceInfo e : other.services) {
                this.services.add(new ServiceInfo(e));
            }
        }
    }

    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type != 12) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.device = new Device();
                    this.device.read(in);
                    break;
                case 2:
                    if (field.type != 15) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    ListHeader list2 = in.readListBegin();
                    this.services = new ArrayList<>(list2.size);
                    for (int i = 0; i < list2.size; i++) {
                        ServiceInfo e = new ServiceInfo();
                        e.read(in);
                        this.services.add(e);
                    }
                    in.readListEnd();
                    break;
                default:
                    ProtocolUtil.skip(in, field.type);
                    break;
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin();
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        if (services != null) {
            out.writeFieldBegin(SERVICES_FIELD);
            out.writeListBegin(new ListHeader((byte) 12, services.size()));
            for (ServiceInfo e : services) {
                e.write(out);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(DeviceCommand other) {
        if (other == null) {
            return false;
        }
        if ((device == null) != (other.device == null) || (device != null && !device.deepEquals(other.device))) {
            return false;
        }
        if (!Objects.equals(services, other.services)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceCommand && deepEquals((DeviceCommand) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(device != null);
        if (device != null) {
            builder.appendObject(device);
        }
        builder.appendBoolean(services != null);
        if (services != null) {
            builder.appendObject(services);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "DeviceCommand(" + "device:" + device + ", " + "services:" + services + ")";
    }

}
