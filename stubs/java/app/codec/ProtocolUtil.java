// Replacement for the Apache Thrift skip helper (org.apache.thrift.protocol.TProtocolUtil.skip).
package app.codec;

import app.protocol.MapInfo;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;
import wire.ListHeader;

public final class ProtocolUtil {
    /**
     * Thrift's own skip has no practical depth limit by default (Integer.MAX_VALUE, changeable by
     * setMaxSkipDepth); this stub caps nesting at 64 levels, so deeper values throw
     * ProtocolException here.
     */
    private static final int MAX_DEPTH = 64;

    private ProtocolUtil() {
    }

    /** Reads and drops one value of the given wire type. */
    public static void skip(Protocol prot, byte type) throws ProtocolException {
        skip(prot, type, MAX_DEPTH);
    }

    public static void skip(Protocol prot, byte type, int maxDepth) throws ProtocolException {
        if (maxDepth <= 0) {
            throw new ProtocolException("Maximum skip depth exceeded");
        }
        switch (type) {
            case 2: prot.readBool(); break;
            case 3: prot.readByte(); break;
            case 4: prot.readDouble(); break;
            case 6: prot.readI16(); break;
            case 8: prot.readI32(); break;
            case 10: prot.readI64(); break;
            case 11: prot.readBinary(); break;
            case 12: {
                prot.readStructBegin();
                while (true) {
                    FieldInfo field = prot.readFieldBegin();
                    if (field.type == 0) break;
                    skip(prot, field.type, maxDepth - 1);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            }
            case 13: {
                MapInfo map = prot.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType, maxDepth - 1);
                    skip(prot, map.valueType, maxDepth - 1);
                }
                prot.readMapEnd();
                break;
            }
            case 14: {
                ListHeader set = prot.readSetBegin();
                for (int i = 0; i < set.size; i++) skip(prot, set.elemType, maxDepth - 1);
                prot.readSetEnd();
                break;
            }
            case 15: {
                ListHeader list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) skip(prot, list.elemType, maxDepth - 1);
                prot.readListEnd();
                break;
            }
            default:
                throw new ProtocolException("Unrecognized type " + type);
        }
    }
}
