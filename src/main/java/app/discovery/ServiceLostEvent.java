/*
 * Carries a device, its service info and a service name to a Session callback: on success the
 * connection object is cast to RegistrarCallback.Iface and told of the removal, and on failure the
 * error code is logged.
 */
package app.discovery;

import app.device.Device;
import app.device.RegistrarCallback;
import app.device.ServiceInfo;
import app.log.Session;
import app.log.WhisperLog;
import rpc.ProtocolException;

public final class ServiceLostEvent implements Session.ResultHandler {
    public final Device client;
    public final ServiceInfo callback;
    public final String serviceName;
    public ServiceLostEvent(Device client, ServiceInfo info, String service) {
        this.client = client;
        this.callback = info;
        this.serviceName = service;
    }
    // Tells the connected callback service that this service was removed
    @Override
    public final void onResult(Object o) throws ProtocolException {
        ((RegistrarCallback.Iface)o).serviceRemoved(this.client, this.callback, this.serviceName);
    }
    @Override
    public final void onFailure(final int n) {
        // Only logs, with the failure code n appended to the message; nothing is retried or
        // thrown.
        WhisperLog.logError("RegistrarService", "Failed to connect to service removed callback: " + n, null);
    }
}
