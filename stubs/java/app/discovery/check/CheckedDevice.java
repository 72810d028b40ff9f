// Replacement for the WhisperLink connectivity verifier's device entry: a device whose reachability is checked, known by its uuid.
package app.discovery.check;

import app.device.Device;
import app.device.Route;
import java.util.Map;

public final class CheckedDevice {
    public final Device device;

    public CheckedDevice(Device device) {
        this.device = new Device(device);
    }

    public String getUuid() {
        return device.uuid;
    }

    /** The route to try for the named channel, or null when the device has none with an address. */
    public Route getRoute(String channel) {
        Map<String, Route> routes = device.routes;
        Route route = routes == null ? null : routes.get(channel);
        return route == null || route.ipv4 == null ? null : route;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CheckedDevice
                && java.util.Objects.equals(((CheckedDevice) other).device.uuid, device.uuid);
    }

    @Override
    public int hashCode() {
        return device.uuid == null ? 0 : device.uuid.hashCode();
    }

    @Override
    public String toString() {
        return "CheckedDevice(" + device.uuid + ")";
    }
}
