// Replacement for the Fling SDK player status listener (RemoteMediaPlayer.StatusListener).
package j5;

public interface StatusListener {
    void onStatusChange(DeviceStatus status, long position);
}
