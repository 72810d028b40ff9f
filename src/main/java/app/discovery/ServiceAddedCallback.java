/*
 * Result handler that forwards one discovered service to a registrar callback. onResult calls
 * serviceAdded with the device, service description and channel captured at construction. A failed
 * connection is logged with its code, and the service is not delivered again here.
 */
package app.discovery;

import app.device.Device;
import app.device.RegistrarCallback;
import app.device.ServiceInfo;
import rpc.ProtocolException;
import app.log.Session;
import app.log.WhisperLog;

public final class ServiceAddedCallback
    implements Session.ResultHandler
{
    public final String channel;
    public final Device device;
    public final ServiceInfo description;

    public ServiceAddedCallback(Device device1, ServiceInfo serviceinfo, String s)
    {
        device = device1;
        description = serviceinfo;
        channel = s;
    }

    @Override
    public final void onResult(Object obj)
        throws ProtocolException
    {
        ((RegistrarCallback.Iface) obj).serviceAdded(device, description, channel);
    }

    @Override
    public final void onFailure(int i)
    {
        WhisperLog.logError("RegistrarService", (new StringBuilder("Failed to connect to service added callback: ")).append(i).toString(), null);
    }
}
