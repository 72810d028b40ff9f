// Replacement for the Apache Thrift application exception (org.apache.thrift.TApplicationException): a typed error sent as a reply.
package rpc;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import wire.FieldInfo;

public class ApplicationException extends ProtocolException {
    private static final long serialVersionUID = 1L;
    public static final int UNKNOWN = 0;
    public static final int UNKNOWN_METHOD = 1;
    public static final int INVALID_MESSAGE_TYPE = 2;
    public static final int WRONG_METHOD_NAME = 3;
    public static final int BAD_SEQUENCE_ID = 4;
    public static final int MISSING_RESULT = 5;
    /**
     * Codes stop at INTERNAL_ERROR; Thrift's TApplicationException goes on to 10, starting with
     * PROTOCOL_ERROR at 7.
     */
    public static final int INTERNAL_ERROR = 6;
    private static final FieldInfo MESSAGE_FIELD = new FieldInfo("message", (byte) 11, (short) 1);
    private static final FieldInfo TYPE_FIELD = new FieldInfo("type", (byte) 8, (short) 2);

    public final int type;

    public ApplicationException(int type, String message) {
        super(message);
        this.type = type;
    }

    public ApplicationException(int type) {
        this(type, null);
    }

    public static ApplicationException read(Protocol in) throws ProtocolException {
        String message = null;
        int type = UNKNOWN;
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 11) {
                message = in.readString();
            } else if (field.id == 2 && field.type == 8) {
                type = in.readI32();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        return new ApplicationException(type, message);
    }

    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin();
        if (getMessage() != null) {
            out.writeFieldBegin(MESSAGE_FIELD);
            out.writeString(getMessage());
            out.writeFieldEnd();
        }
        out.writeFieldBegin(TYPE_FIELD);
        out.writeI32(type);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
