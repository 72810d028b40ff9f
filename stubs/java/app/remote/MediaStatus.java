// Replacement for the Fling player status struct (state, media condition, mute, volume): reads and writes its fields through the protocol.
package app.remote;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;

public class MediaStatus {
    public static final FieldInfo STATE_FIELD = new FieldInfo("state", (byte) 8, (short) 1);
    public static final FieldInfo CONDITION_FIELD = new FieldInfo("condition", (byte) 8, (short) 2);
    public static final FieldInfo MUTE_FIELD = new FieldInfo("mute", (byte) 2, (short) 3);
    public static final FieldInfo VOLUME_FIELD = new FieldInfo("volume", (byte) 4, (short) 4);

    public PlayerState state;
    public PropertyId propertyId;
    public boolean mute;
    public double volume;
    /** [0] mute is present, [1] volume is present. */
    public boolean[] flags = new boolean[2];

    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                state = PlayerState.findByValue(in.readI32());
            } else if (field.id == 2 && field.type == 8) {
                propertyId = new PropertyId(in.readI32());
            } else if (field.id == 3 && field.type == 2) {
                mute = in.readBool();
                flags[0] = true;
            } else if (field.id == 4 && field.type == 4) {
                volume = in.readDouble();
                flags[1] = true;
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin();
        if (state != null) {
            out.writeFieldBegin(STATE_FIELD);
            out.writeI32(state.getValue());
            out.writeFieldEnd();
        }
        if (propertyId != null) {
            out.writeFieldBegin(CONDITION_FIELD);
            out.writeI32(propertyId.getValue());
            out.writeFieldEnd();
        }
        if (flags[0]) {
            out.writeFieldBegin(MUTE_FIELD);
            out.writeBool(mute);
            out.writeFieldEnd();
        }
        if (flags[1]) {
            out.writeFieldBegin(VOLUME_FIELD);
            out.writeDouble(volume);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
