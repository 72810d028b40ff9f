// Replacement for the WhisperLink service request of a device (which service type on which device a connection is for).
package app.log;

import app.device.Device;

public class DeviceRequest {
    public final String serviceType;
    public final Device device;

    public DeviceRequest(String serviceType, Device device) {
        this.serviceType = serviceType;
        this.device = device;
    }
}
