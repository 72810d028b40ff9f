/*
 * Carries one invocation of a discovery callback, built by
 * EndpointDiscoveryService.invokeCachedCallback and run against the callback's
 * Discovery.DiscoveryService connection. invokeOn chooses the remote method from operation.
 * Ordinal 0 sends servicesUpdate with the filter attributes and the service list, ordinal 1 sends
 * refreshComplete with the attributes alone, and any other value throws ProtocolException. A
 * connection failure is logged, and code 1006 also unregisters the callback from its filter.
 */
package app.discovery;

import java.util.List;

import app.device.DeviceCallback;
import app.device.Discovery;
import filter.DiscoveryType;
import operations.OperationType;
import rpc.ProtocolException;
import app.log.Session;
import app.log.SessionRegistry;
import app.log.WhisperLog;

public final class ServiceUpdateCallback
    implements Session.ServiceHandler
{
    /**
     * The copy whose device was refreshed from the registry; used here only for logging.
     */
    public final DeviceCallback callback;
    /**
     * The callback as first passed to invokeCachedCallback, which removeCallback matches against
     * the filter's registered callbacks.
     */
    public final DeviceCallback called;
    public final DiscoveryType filter;
    public final EndpointDiscoveryService owner;
    // invocation kind chosen by EndpointDiscoveryService.invokeCachedCallback
    public final int operation;
    /**
     * The list from notifyListeners, or null when the invocation comes from onSearchComplete.
     */
    public final List services;

    public ServiceUpdateCallback(EndpointDiscoveryService endpointdiscoveryservice, int i, DeviceCallback devicecallback, DiscoveryType discoverytype, List list, DeviceCallback devicecallback1)
    {
        owner = endpointdiscoveryservice;
        operation = i;
        callback = devicecallback;
        filter = discoverytype;
        services = list;
        called = devicecallback1;
    }

    public final void onConnectFailed(int i)
    {
        WhisperLog.logError("EndpointDiscoveryService", (new StringBuilder("Failed to connect to service updated callback: ")).append(i).toString(), null);
        if (i == 1006)
        {
            // Removal uses the original callback, since the copy's device may differ from the one
            // registered.
            owner.removeCallback(filter, called);
        }
    }

    public final boolean invokeOn(Object obj)
        throws ProtocolException
    {
        Discovery.DiscoveryService discoveryservice = (Discovery.DiscoveryService) obj;
        int ordinal = OperationType.ordinal(operation);
        boolean flag;
        if (ordinal != 0)
        {
            if (ordinal != 1)
            {
                throw new ProtocolException((new StringBuilder("Method is not found: ")).append(android.support.v4.media.b_2.f(operation)).toString());
            }
            WhisperLog.logInfo("EndpointDiscoveryService", String.format("refreshComplete cb:%s, filter:%s", new Object[] {
                SessionRegistry.describeCallback(callback), filter
            }), null);
            flag = discoveryservice.refreshComplete(filter.attributes);
        } else
        {
            WhisperLog.logInfo("EndpointDiscoveryService", String.format("servicesUpdate: cb=%s filter=%s count=%d", new Object[] {
                SessionRegistry.describeCallback(callback), filter, Integer.valueOf(services.size())
            }), null);
            flag = discoveryservice.servicesUpdate(filter.attributes, services);
        }
        return flag;
    }
}
