// Replacement for the WhisperLink capabilities dictionary struct (string attributes and a version): reads and writes its fields through the protocol.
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

public class Capabilities implements Serializable {
    public static final FieldInfo ATTRIBUTES_FIELD = new FieldInfo("attributes", (byte) 13, (short) 1);
    public static final FieldInfo VERSION_FIELD = new FieldInfo("version", (byte) 8, (short) 2);

    public Map<String, String> attributes;
    public int version;
    /** Presence of the primitive fields: [0] version. */
    public boolean[] isSet = new boolean[1];

    public Capabilities() {
    }


    public Capabilities(Capabilities other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.attributes = other.attributes == null ? null : new HashMap<>(other.attributes);
        this.version = other.version;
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
                    if (field.type != 13) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    MapInfo map1 = in.readMapBegin();
                    this.attributes = new HashMap<>(map1.size * 2);
                    for (int i = 0; i < map1.size; i++) {
                        String key = in.readString();
                        this.attributes.put(key, in.readString());
                    }
                    in.readMapEnd();
                    break;
                case 2:
                    if (field.type != 8) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.version = in.readI32();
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
        if (attributes != null) {
            out.writeFieldBegin(ATTRIBUTES_FIELD);
            out.writeMapBegin(new MapInfo((byte) 11, (byte) 11, attributes.size()));
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                out.writeString(e.getKey());
                out.writeString(e.getValue());
            }
            out.writeMapEnd();
            out.writeFieldEnd();
        }
        if (isSet[0]) {
            out.writeFieldBegin(VERSION_FIELD);
            out.writeI32(version);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(Capabilities other) {
        if (other == null) {
            return false;
        }
        if (!Objects.equals(attributes, other.attributes)) {
            return false;
        }
        if (isSet[0] != other.isSet[0] || (isSet[0] && version != other.version)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Capabilities && deepEquals((Capabilities) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(attributes != null);
        if (attributes != null) {
            builder.appendObject(attributes);
        }
        builder.appendBoolean(isSet[0]);
        if (isSet[0]) {
            builder.appendObject(version);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "Capabilities(" + "attributes:" + attributes + ", " + "version:" + version + ")";
    }

}
