// Replacement for the generated empty-arguments struct writer of Thrift clients (a call without parameters).
package codec;

import app.session.Protocol;
import rpc.ProtocolException;

public final class StructCodec {
    private StructCodec() {
    }

    /** Writes a struct with no fields: begin, stop marker, end. */
    public static void writeEmpty(Protocol out) throws ProtocolException {
        out.writeStructBegin();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
