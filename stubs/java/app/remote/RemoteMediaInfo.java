// Replacement for the Fling media info struct (title, subtitle, extra): reads and writes its fields through the protocol.
package app.remote;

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

public class RemoteMediaInfo implements Serializable {
    public static final FieldInfo TITLE_FIELD = new FieldInfo("title", (byte) 11, (short) 1);
    public static final FieldInfo SUBTITLE_FIELD = new FieldInfo("subtitle", (byte) 11, (short) 2);
    public static final FieldInfo EXTRA_FIELD = new FieldInfo("extra", (byte) 11, (short) 3);

    public String title;
    public String subtitle;
    public String extra;
    /** Presence of the primitive fields: . */
    public boolean[] isSet = new boolean[0];

    public RemoteMediaInfo() {
    }


    public RemoteMediaInfo(RemoteMediaInfo other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.title = other.title;
        this.subtitle = other.subtitle;
        this.extra = other.extra;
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
                    this.title = in.readString();
                    break;
                case 2:
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.subtitle = in.readString();
                    break;
                case 3:
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.extra = in.readString();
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
        if (title != null) {
            out.writeFieldBegin(TITLE_FIELD);
            out.writeString(title);
            out.writeFieldEnd();
        }
        if (subtitle != null) {
            out.writeFieldBegin(SUBTITLE_FIELD);
            out.writeString(subtitle);
            out.writeFieldEnd();
        }
        if (extra != null) {
            out.writeFieldBegin(EXTRA_FIELD);
            out.writeString(extra);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(RemoteMediaInfo other) {
        if (other == null) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(subtitle, other.subtitle)) {
            return false;
        }
        if (!Objects.equals(extra, other.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoteMediaInfo && deepEquals((RemoteMediaInfo) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(title != null);
        if (title != null) {
            builder.appendObject(title);
        }
        builder.appendBoolean(subtitle != null);
        if (subtitle != null) {
            builder.appendObject(subtitle);
        }
        builder.appendBoolean(extra != null);
        if (extra != null) {
            builder.appendObject(extra);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "RemoteMediaInfo(" + "title:" + title + ", " + "subtitle:" + subtitle + ", " + "extra:" + extra + ")";
    }

}
