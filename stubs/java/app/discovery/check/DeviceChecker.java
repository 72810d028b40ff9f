// Replacement for the WhisperLink device-found verifier: keeps the devices handed in for checking and their latest checks.
package app.discovery.check;

import app.device.Device;
import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The devices to check (guarded by this object) are checked again each round by the dispatcher
 * thread; {@link #state} holds the number of connection attempts a check makes.
 */
public final class DeviceChecker {
    /** Bounded wait for the dispatcher thread to quit, in ms. */
    public static final long joinTimeout = 2000;
    /** Bounded wait for running checks when the executor shuts down, in ms. */
    public static final long shutdownTimeout = 5000;

    public final DiscoveryManager2 context;
    public final Discoverer callback;
    public final AtomicInteger state = new AtomicInteger();
    public final Set<CheckedDevice> checkedDevices = new HashSet<>();
    /** Latest check per device uuid. */
    public final Map<String, DeviceCheckTask> tasks = new HashMap<>();
    public final TaskExecutor executor = new TaskExecutor("DeviceFoundVerifier", 3);
    public CheckerThread dispatcherThread;

    public DeviceChecker(DiscoveryManager2 context, Discoverer callback) {
        this.context = context;
        this.callback = callback;
    }

    /** One entry per device with a uuid; null devices and devices without uuid are left out. */
    public Set<CheckedDevice> toCheckedDevices(List<Device> devices) {
        Set<CheckedDevice> out = new HashSet<>();
        for (Device device : devices) {
            if (device != null && device.uuid != null) {
                out.add(new CheckedDevice(device));
            }
        }
        return out;
    }
}
