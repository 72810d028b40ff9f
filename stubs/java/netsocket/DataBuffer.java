// Replacement for the AndroidAsync ByteBufferList TvConnector writes as netsocket.DataBuffer (the same thing as transport.Payload).
package netsocket;

import transport.Payload;

public class DataBuffer extends Payload {
    public DataBuffer(byte[] data) {
        super(data);
    }
}
