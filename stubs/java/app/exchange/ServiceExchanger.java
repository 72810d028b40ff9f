// Replacement for the WhisperLink discovery helper that drops what an explorer found when it disconnects.
package app.exchange;

import app.device.Device;
import app.device.DeviceCommand;
import app.device.ServiceRegistry;
import app.discovery.Discoverer;
import app.discovery.Explorer;
import app.log.WhisperLog;
import java.util.List;

public final class ServiceExchanger {
    private ServiceExchanger() {
    }

    /** Reports every remote device reached over this explorer's channel as lost. */
    public static void disconnect(Explorer explorer, Discoverer discoverer, ServiceRegistry registry) {
        if (discoverer == null || registry == null) {
            return;
        }
        List<DeviceCommand> devices;
        try {
            devices = registry.getRemoteDevices();
        } catch (RuntimeException e) {
            WhisperLog.logWarning("ServiceExchanger", "Could not list remote devices", e);
            return;
        }
        if (devices == null) {
            return;
        }
        for (DeviceCommand entry : devices) {
            Device device = entry.device;
            if (device != null && device.routes != null
                    && (device.routes.containsKey(explorer.getName()) || device.routes.containsKey(explorer.getId()))) {
                discoverer.deviceLost(explorer, device);
            }
        }
    }
}
