// Replacement for the Fling SDK seek mode (RemoteMediaPlayer.PlayerSeekMode).
package j5;

public enum SeekMode {
    Absolute,
    Relative
}
