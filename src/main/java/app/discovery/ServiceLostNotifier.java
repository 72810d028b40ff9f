/*
 * Adapter passed to RegistrarService.notifyCallbacks. For each callback, it calls serviceRemoved
 * with the stored device and the record's description. If a callback connection fails, it logs the
 * reason code.
 */
package app.discovery;

import app.device.Device;
import app.device.RegistrarCallback;
import app.log.Session;
import app.log.WhisperLog;
import rpc.ProtocolException;

public final class ServiceLostNotifier implements Session.ResultHandler {

    public final Device device;
    public final RegistrarService.ServiceRecord record;

    public ServiceLostNotifier(Device device, RegistrarService.ServiceRecord serviceRecord) {
        this.device = device;
        this.record = serviceRecord;
    }

    @Override
    public final void onResult(Object callback) throws ProtocolException {
        ((RegistrarCallback.Iface) callback).serviceRemoved(this.device, this.record.description, null);
    }

    @Override
    public final void onFailure(int reason) {
        WhisperLog.logError("RegistrarService", "Failed to connect to callback: " + reason, null);
    }

}
