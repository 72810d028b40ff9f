/*
 * Decodes a struct from a Protocol that has a string-to-string properties map at id 1 and a nested
 * DeviceCallback at id 2. Any other id, or either id with an unexpected type tag, is skipped.
 * Fields missing from the stream stay null, so callers must check both before use.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import app.codec.ProtocolUtil;
import rpc.ProtocolException;
import wire.FieldInfo;
import app.protocol.MapInfo;
import app.session.Protocol;

public final class DeviceExtras implements Serializable
{
    /**
     * Raw map that read fills with string keys and string values; it stays null until field 1
     * arrives.
     */
    public HashMap properties;
    public DeviceCallback nested;

    public final void read(Protocol protocol) throws ProtocolException
    {
        protocol.readStructBegin();
        while(true) {
            FieldInfo field = protocol.readFieldBegin();
            byte type = field.type;
            // a field type of 0 marks the end of the struct
            if(type == 0) {
                break;
            }

            switch(field.id) {
            case 1: {
                if(type != 13) {
                    ProtocolUtil.skip(protocol, type);
                    break;
                }

                MapInfo mapInfo = protocol.readMapBegin();
                // Capacity is twice the announced count; a repeated key keeps the last value read.
                this.properties = new HashMap(mapInfo.size * 2);
                for(int i = 0; i < mapInfo.size; ++i) {
                    String key = protocol.readString();
                    this.properties.put(key, protocol.readString());
                }
                protocol.readMapEnd();
                break;
            }
            case 2: {
                if(type != 12) {
                    ProtocolUtil.skip(protocol, type);
                    break;
                }

                // Assigned before its own read, so if that read throws, nested still refers to the
                // partly filled object.
                DeviceCallback callback = new DeviceCallback();
                this.nested = callback;
                callback.read(protocol);
                break;
            }
            default: {
                ProtocolUtil.skip(protocol, type);
                break;
            }
            }

            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
    }
}
