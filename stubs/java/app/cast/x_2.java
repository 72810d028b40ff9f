// Replacement for play-services-cast's pending request tracker of a control channel (renamed app.cast.x_2).
package app.cast;

public class x_2 {
    public final long timeoutMs;
    public long requestId = -1;

    public x_2(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
