// Replacement for ExoPlayer's WavFormat as read by the constant-bitrate seek map: sample rate and bytes per frame.
package app.ads;

public final class StreamFormat {
    public final int sampleRate;
    public final int bytesPerFrame;

    public StreamFormat(int sampleRate, int bytesPerFrame) {
        this.sampleRate = sampleRate;
        this.bytesPerFrame = bytesPerFrame;
    }
}
