// Replacement for the WhisperLink connection info struct (both devices, the communication choice and the services hash).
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

public class ConnectionInfo implements Serializable {
    public static final FieldInfo LOCALDEVICE_FIELD = new FieldInfo("localDevice", (byte) 12, (short) 1);
    public static final FieldInfo REMOTEDEVICE_FIELD = new FieldInfo("remoteDevice", (byte) 12, (short) 2);
    public static final FieldInfo COMMCHOICE_FIELD = new FieldInfo("commChoice", (byte) 8, (short) 3);
    public static final FieldInfo SERVICESHASH_FIELD = new FieldInfo("servicesHash", (byte) 11, (short) 4);

    public Device localDevice;
    public Device remoteDevice;
    public int commChoice;
    public String servicesHash;
    /** Presence of the primitive fields: [0] commChoice. */
    public boolean[] isSet = new boolean[1];

    public ConnectionInfo() {
    }


    public ConnectionInfo(ConnectionInfo other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.localDevice = other.localDevice == null ? null : new Device(other.localDevice);
        this.remoteDevice = other.remoteDevice == null ? null : new Device(other.remoteDevice);
        this.commChoice = other.commChoice;
        this.servicesHash = other.servicesHash;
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
                    this.localDevice = new Device();
                    this.localDevice.read(in);
                    break;
                case 2:
                    if (field.type != 12) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.remoteDevice = new Device();
                    this.remoteDevice.read(in);
                    break;
                case 3:
                    if (field.type != 8) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.commChoice = in.readI32();
                    this.isSet[0] = true;
                    break;
                case 4:
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.servicesHash = in.readString();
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
        if (localDevice != null) {
            out.writeFieldBegin(LOCALDEVICE_FIELD);
            localDevice.write(out);
            out.writeFieldEnd();
        }
        if (remoteDevice != null) {
            out.writeFieldBegin(REMOTEDEVICE_FIELD);
            remoteDevice.write(out);
            out.writeFieldEnd();
        }
        if (isSet[0]) {
            out.writeFieldBegin(COMMCHOICE_FIELD);
            out.writeI32(commChoice);
            out.writeFieldEnd();
        }
        if (servicesHash != null) {
            out.writeFieldBegin(SERVICESHASH_FIELD);
            out.writeString(servicesHash);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(ConnectionInfo other) {
        if (other == null) {
            return false;
        }
        if ((localDevice == null) != (other.localDevice == null) || (localDevice != null && !localDevice.deepEquals(other.localDevice))) {
            return false;
        }
        if ((remoteDevice == null) != (other.remoteDevice == null) || (remoteDevice != null && !remoteDevice.deepEquals(other.remoteDevice))) {
            return false;
        }
        if (isSet[0] != other.isSet[0] || (isSet[0] && commChoice != other.commChoice)) {
            return false;
        }
        if (!Objects.equals(servicesHash, other.servicesHash)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionInfo && deepEquals((ConnectionInfo) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(localDevice != null);
        if (localDevice != null) {
            builder.appendObject(localDevice);
        }
        builder.appendBoolean(remoteDevice != null);
        if (remoteDevice != null) {
            builder.appendObject(remoteDevice);
        }
        builder.appendBoolean(isSet[0]);
        if (isSet[0]) {
            builder.appendObject(commChoice);
        }
        builder.appendBoolean(servicesHash != null);
        if (servicesHash != null) {
            builder.appendObject(servicesHash);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "ConnectionInfo(" + "localDevice:" + localDevice + ", " + "remoteDevice:" + remoteDevice + ", " + "commChoice:" + commChoice + ", " + "servicesHash:" + servicesHash + ")";
    }

}
