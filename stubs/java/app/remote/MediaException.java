// Replacement for the Fling media service exception struct (Thrift exception with a message), read from a reply.
package app.remote;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;

public class MediaException extends ProtocolException {
    private static final long serialVersionUID = 1L;
    public static final FieldInfo MESSAGE_FIELD = new FieldInfo("message", (byte) 11, (short) 1);

    public static final FieldInfo CODE_FIELD = new FieldInfo("code", (byte) 8, (short) 2);

    public String message;
    public ResultCode code;

    public MediaException() {
    }

    public MediaException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                message = in.readString();
            } else if (field.id == 2 && field.type == 8) {
                int v = in.readI32();
                code = v == 0 ? ResultCode.ZERO : v == 1 ? ResultCode.ONE : v == 2 ? ResultCode.TWO : new ResultCode(v);
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin();
        if (message != null) {
            out.writeFieldBegin(MESSAGE_FIELD);
            out.writeString(message);
            out.writeFieldEnd();
        }
        if (code != null) {
            out.writeFieldBegin(CODE_FIELD);
            out.writeI32(code.getValue());
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
