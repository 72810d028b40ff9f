// Replacement for the WhisperLink connectivity verifier: the device-lost (endpoint) and device-found (device) checkers of a discovery manager.
package app.discovery.check;

import app.discovery.DiscoveryManager2;

/** Devices found unreachable are reported lost to the discovery manager. */
public final class ConnectivityValidator {
    public final EndpointValidator endpointValidator;
    public final DeviceChecker deviceChecker;
    /** Whether the checkers' dispatcher threads run. */
    public boolean started;

    public ConnectivityValidator(DiscoveryManager2 manager) {
        endpointValidator = new EndpointValidator(manager);
        deviceChecker = new DeviceChecker(manager, manager);
    }
}
