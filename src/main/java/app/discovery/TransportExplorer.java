/*
 * Explorer for a single transport channel, whose id is the channel string and whose name is kept
 * separately. connect stores the discoverer and service registry that stop later hands to
 * ServiceExchanger.disconnect, so connect must run before stop. A network status update with
 * wifiEth false stops the explorer.
 */
package app.discovery;

import java.util.HashMap;

import app.device.ServiceRegistry;
import app.exchange.ServiceExchanger;
import app.log.NetworkPreferences;

public final class TransportExplorer extends BaseExplorer
{
    /**
     * Maps channel ids to transport service type strings; filled once in the static initializer.
     */
    public static final HashMap TRANSPORT_SERVICE_TYPES;
    public final String channel;
    public Discoverer callbackHandle;
    public ServiceRegistry connection;
    public final String name;

    public TransportExplorer(String s, String s1)
    {
        name = s;
        channel = s1;
    }

    @Override
    public final void connect(Discoverer discoverer, ServiceRegistry serviceregistry)
    {
        callbackHandle = discoverer;
        connection = serviceregistry;
    }

    @Override
    public final String getId()
    {
        return channel;
    }

    @Override
    public final String getName()
    {
        return name;
    }

    @Override
    public final void onStatusChanged(NetworkPreferences networkpreferences)
    {
        if (!networkpreferences.wifiEth)
        {
            stop();
        }
    }

    @Override
    public final void stop()
    {
        ServiceExchanger.disconnect(this, callbackHandle, connection);
    }

    static 
    {
        TRANSPORT_SERVICE_TYPES = new HashMap();
        TRANSPORT_SERVICE_TYPES.put("inet", "icinet");
        TRANSPORT_SERVICE_TYPES.put("cloud", "ictcomm");
    }
}
