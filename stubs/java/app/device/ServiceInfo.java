// Replacement for the WhisperLink service description struct (Thrift "Description"): reads and writes its fields through the protocol.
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

public class ServiceInfo implements Serializable {
    public static final FieldInfo SID_FIELD = new FieldInfo("sid", (byte) 11, (short) 1);
    public static final FieldInfo FRIENDLYNAME_FIELD = new FieldInfo("friendlyName", (byte) 11, (short) 2);
    public static final FieldInfo ACCESSLEVEL_FIELD = new FieldInfo("accessLevel", (byte) 8, (short) 3);
    public static final FieldInfo METADATA_FIELD = new FieldInfo("metadata", (byte) 11, (short) 4);
    public static final FieldInfo VERSION_FIELD = new FieldInfo("version", (byte) 6, (short) 5);
    public static final FieldInfo FLAGS_FIELD = new FieldInfo("flags", (byte) 8, (short) 7);
    public static final FieldInfo SECURITY_FIELD = new FieldInfo("security", (byte) 8, (short) 6);
    public static final FieldInfo MINSUPPORTEDVERSION_FIELD = new FieldInfo("minSupportedVersion", (byte) 6, (short) 8);

    public String sid;
    public String friendlyName;
    public int accessLevel;
    public String metadata;
    public short version;
    public int flags;
    public int security;
    public short minSupportedVersion;
    /** Presence of the primitive fields: [0] accessLevel, [1] version, [2] flags, [3] security, [4] minSupportedVersion. */
    public boolean[] isSetFlags = new boolean[5];

    public ServiceInfo() {
    }

    public ServiceInfo(String sid, int accessLevel, short version) {
        this.sid = sid;
        setAccessLevel(accessLevel);
        setVersion(version);
    }

    public ServiceInfo(ServiceInfo other) {
        System.arraycopy(other.isSetFlags, 0, isSetFlags, 0, isSetFlags.length);
        this.sid = other.sid;
        this.friendlyName = other.friendlyName;
        this.accessLevel = other.accessLevel;
        this.metadata = other.metadata;
        this.version = other.version;
        this.flags = other.flags;
        this.security = other.security;
        this.minSupportedVersion = other.minSupportedVersion;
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
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.friendlyName = in.readString();
                    break;
                case 3:
                    if (field.type != 8) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.accessLevel = in.readI32();
                    this.isSetFlags[0] = true;
                    break;
                case 4:
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.metadata = in.readString();
                    break;
                case 5:
                    if (field.type != 6) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.version = in.readI16();
                    this.isSetFlags[1] = true;
                    break;
                case 7:
                    if (field.type != 8) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.flags = in.readI32();
                    this.isSetFlags[2] = true;
                    break;
                case 6:
                    if (field.type != 8) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.security = in.readI32();
                    this.isSetFlags[3] = true;
                    break;
                case 8:
                    if (field.type != 6) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.minSupportedVersion = in.readI16();
                    this.isSetFlags[4] = true;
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
        if (friendlyName != null) {
            out.writeFieldBegin(FRIENDLYNAME_FIELD);
            out.writeString(friendlyName);
            out.writeFieldEnd();
        }
        if (isSetFlags[0]) {
            out.writeFieldBegin(ACCESSLEVEL_FIELD);
            out.writeI32(accessLevel);
            out.writeFieldEnd();
        }
        if (metadata != null) {
            out.writeFieldBegin(METADATA_FIELD);
            out.writeString(metadata);
            out.writeFieldEnd();
        }
        if (isSetFlags[1]) {
            out.writeFieldBegin(VERSION_FIELD);
            out.writeI16(version);
            out.writeFieldEnd();
        }
        if (isSetFlags[2]) {
            out.writeFieldBegin(FLAGS_FIELD);
            out.writeI32(flags);
            out.writeFieldEnd();
        }
        if (isSetFlags[3]) {
            out.writeFieldBegin(SECURITY_FIELD);
            out.writeI32(security);
            out.writeFieldEnd();
        }
        if (isSetFlags[4]) {
            out.writeFieldBegin(MINSUPPORTEDVERSION_FIELD);
            out.writeI16(minSupportedVersion);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(ServiceInfo other) {
        if (other == null) {
            return false;
        }
        if (!Objects.equals(sid, other.sid)) {
            return false;
        }
        if (!Objects.equals(friendlyName, other.friendlyName)) {
            return false;
        }
        if (isSetFlags[0] != other.isSetFlags[0] || (isSetFlags[0] && accessLevel != other.accessLevel)) {
            return false;
        }
        if (!Objects.equals(metadata, other.metadata)) {
            return false;
        }
        if (isSetFlags[1] != other.isSetFlags[1] || (isSetFlags[1] && version != other.version)) {
            return false;
        }
        if (isSetFlags[2] != other.isSetFlags[2] || (isSetFlags[2] && flags != other.flags)) {
            return false;
        }
        if (isSetFlags[3] != other.isSetFlags[3] || (isSetFlags[3] && security != other.security)) {
            return false;
        }
        if (isSetFlags[4] != other.isSetFlags[4] || (isSetFlags[4] && minSupportedVersion != other.minSupportedVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceInfo && deepEquals((ServiceInfo) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(sid != null);
        if (sid != null) {
            builder.appendObject(sid);
        }
        builder.appendBoolean(friendlyName != null);
        if (friendlyName != null) {
            builder.appendObject(friendlyName);
        }
        builder.appendBoolean(isSetFlags[0]);
        if (isSetFlags[0]) {
            builder.appendObject(accessLevel);
        }
        builder.appendBoolean(metadata != null);
        if (metadata != null) {
            builder.appendObject(metadata);
        }
        builder.appendBoolean(isSetFlags[1]);
        if (isSetFlags[1]) {
            builder.appendObject(version);
        }
        builder.appendBoolean(isSetFlags[2]);
        if (isSetFlags[2]) {
            builder.appendObject(flags);
        }
        builder.appendBoolean(isSetFlags[3]);
        if (isSetFlags[3]) {
            builder.appendObject(security);
        }
        builder.appendBoolean(isSetFlags[4]);
        if (isSetFlags[4]) {
            builder.appendObject(minSupportedVersion);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "ServiceInfo(" + "sid:" + sid + ", " + "friendlyName:" + friendlyName + ", " + "accessLevel:" + accessLevel + ", " + "metadata:" + metadata + ", " + "version:" + version + ", " + "flags:" + flags + ", " + "security:" + security + ", " + "minSupportedVersion:" + minSupportedVersion + ")";
    }

    /**
     * Only accessLevel, version and security have setters in this stub, unlike a Thrift-generated
     * struct, which has a setter for every field that also marks it present. Because write skips
     * any primitive whose flag is false, to send flags or minSupportedVersion you must assign the
     * field and also set isSetFlags[2] or isSetFlags[4] yourself.
     */
    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
        isSetFlags[0] = true;
    }

    public void setVersion(short version) {
        this.version = version;
        isSetFlags[1] = true;
    }

    public void setSecurity(int security) {
        this.security = security;
        isSetFlags[3] = true;
    }

}
