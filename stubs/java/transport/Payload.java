// Replacement for the AndroidAsync ByteBufferList CastManager sends as transport.Payload: the bytes of one write.
package transport;

public class Payload {
    public final byte[] data;

    public Payload(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public int remaining() {
        return data.length;
    }
}
