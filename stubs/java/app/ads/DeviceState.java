// Replacement for a Google Mobile Ads internal snapshot of the device state (network, battery).
package app.ads;

public class DeviceState {
    public final boolean networkAvailable;
    public final int batteryPercent;

    public DeviceState(boolean networkAvailable, int batteryPercent) {
        this.networkAvailable = networkAvailable;
        this.batteryPercent = batteryPercent;
    }
}
