// Replacement for the Fling SDK player status (MediaPlayerStatus) handed to status listeners.
package j5;

public class DeviceStatus {
    public DeviceStatus() {
    }
}
