// Replacement for the WhisperLink service / device filter struct (sid, scope device, whether remote devices count).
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

public class Request implements Serializable {
    public static final FieldInfo SID_FIELD = new FieldInfo("sid", (byte) 11, (short) 1);
    public static final FieldInfo DEVICE_FIELD = new FieldInfo("device", (byte) 12, (short) 2);
    public static final FieldInfo REMOTEDEVICES_FIELD = new FieldInfo("remoteDevices", (byte) 2, (short) 3);

    public String sid;
    public Device device;
    /**
     * This stub has no setter for remoteDevices, unlike a Thrift-generated struct, whose setter
     * would also mark the field present. The write method sends the field only when isSet[0] is
     * true, so assigning the field alone leaves it off the wire.
     */
    public boolean remoteDevices;
    /** Presence of the primitive fields: [0] remoteDevices. */
    public boolean[] isSet = new boolean[1];

    public Request() {
    }


    public Request(Request other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.sid = other.sid;
        this.device = other.device == null ? null : new Device(other.device);
        this.remoteDevices = other.remoteDevices;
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
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.sid = in.readString();
                    break;
                case 2:
                    if (field.type != 12) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.device = new Device();
                    this.device.read(in);
                    break;
                case 3:
                    if (field.type != 2) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.remoteDevices = in.readBool();
                    this.isSet[0] = true;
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
        if (sid != null) {
            out.writeFieldBegin(SID_FIELD);
            out.writeString(sid);
            out.writeFieldEnd();
        }
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        if (isSet[0]) {
            out.writeFieldBegin(REMOTEDEVICES_FIELD);
            out.writeBool(remoteDevices);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(Request other) {
        if (other == null) {
            return false;
        }
        if (!Objects.equals(sid, other.sid)) {
            return false;
        }
        if ((device == null) != (other.device == null) || (device != null && !device.deepEquals(other.device))) {
            return false;
        }
        if (isSet[0] != other.isSet[0] || (isSet[0] && remoteDevices != other.remoteDevices)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Request && deepEquals((Request) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(sid != null);
        if (sid != null) {
            builder.appendObject(sid);
        }
        builder.appendBoolean(device != null);
        if (device != null) {
            builder.appendObject(device);
        }
        builder.appendBoolean(isSet[0]);
        if (isSet[0]) {
            builder.appendObject(remoteDevices);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "Request(" + "sid:" + sid + ", " + "device:" + device + ", " + "remoteDevices:" + remoteDevices + ")";
    }

}
