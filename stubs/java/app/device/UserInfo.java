// Replacement for the WhisperLink user info struct returned by getCurrentUserInfo.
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

public class UserInfo implements Serializable {
    public static final FieldInfo USERID_FIELD = new FieldInfo("userId", (byte) 11, (short) 1);
    public static final FieldInfo USERNAME_FIELD = new FieldInfo("userName", (byte) 11, (short) 2);

    public String userId;
    public String userName;
    /** Presence of the primitive fields: . */
    public boolean[] isSet = new boolean[0];

    public UserInfo() {
    }


    public UserInfo(UserInfo other) {
        System.arraycopy(other.isSet, 0, isSet, 0, isSet.length);
        this.userId = other.userId;
        this.userName = other.userName;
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
                    this.userId = in.readString();
                    break;
                case 2:
                    if (field.type != 11) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    this.userName = in.readString();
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
        if (userId != null) {
            out.writeFieldBegin(USERID_FIELD);
            out.writeString(userId);
            out.writeFieldEnd();
        }
        if (userName != null) {
            out.writeFieldBegin(USERNAME_FIELD);
            out.writeString(userName);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public boolean deepEquals(UserInfo other) {
        if (other == null) {
            return false;
        }
        if (!Objects.equals(userId, other.userId)) {
            return false;
        }
        if (!Objects.equals(userName, other.userName)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserInfo && deepEquals((UserInfo) other);
    }

    @Override
    public int hashCode() {
        app.core.HashBuilder builder = new app.core.HashBuilder();
        builder.appendBoolean(userId != null);
        if (userId != null) {
            builder.appendObject(userId);
        }
        builder.appendBoolean(userName != null);
        if (userName != null) {
            builder.appendObject(userName);
        }
        return builder.total;
    }

    @Override
    public String toString() {
        return "UserInfo(" + "userId:" + userId + ", " + "userName:" + userName + ")";
    }

}
