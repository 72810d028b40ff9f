// Replacement for the ads transport's received data chunk.
package app.ads;

public final class DataEvent {
    public final byte[] data;
    public final int length;

    public DataEvent(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
