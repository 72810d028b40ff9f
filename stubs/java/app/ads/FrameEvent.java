// Replacement for the ads transport's received message frame.
package app.ads;

public final class FrameEvent {
    public final byte[] data;

    public FrameEvent(byte[] data) {
        this.data = data;
    }
}
