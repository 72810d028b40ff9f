// Replacement for the WhisperLink explorer callback (what an explorer reports devices and services to).
package app.discovery;

import app.device.Device;
import app.device.ServiceInfo;

public interface Discoverer {
    /** A device was found; true when it is new or changed. */
    boolean deviceFound(Explorer explorer, Device device);

    void deviceLost(Explorer explorer, Device device);

    void serviceAdded(Explorer explorer, ServiceInfo service, Device device);

    void serviceLost(Explorer explorer, ServiceInfo service, Device device);
}
