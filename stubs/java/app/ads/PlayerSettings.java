// Replacement for a Google Mobile Ads internal video player settings block.
package app.ads;

public class PlayerSettings {
    public final boolean muted;
    public final int bufferMs;

    public PlayerSettings(boolean muted, int bufferMs) {
        this.muted = muted;
        this.bufferMs = bufferMs;
    }
}
