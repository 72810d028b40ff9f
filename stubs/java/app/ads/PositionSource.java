// Replacement for ExoPlayer's Seeker (for a constant-bitrate stream): time at a byte position, frame size, first seek position.
package app.ads;

public interface PositionSource {
    int getFrameSize();

    long getTimeUs(long position);

    long getFirstSeekPosition();
}
