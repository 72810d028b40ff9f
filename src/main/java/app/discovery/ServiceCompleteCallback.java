package app.discovery;

import device.DiscoveryCallbacks;
import rpc.ProtocolException;
import app.discovery.CallbackConnection;
import app.log.WhisperLog;

/**
 * Tells a listener that service discovery has completed on one explorer, identified by its id.
 */
public final class ServiceCompleteCallback
    implements CallbackConnection.Callback
{
    public final Explorer explorer;

    public ServiceCompleteCallback(Explorer explorer1)
    {
        explorer = explorer1;
    }

    @Override
    public final void invoke(Object obj)
        throws ProtocolException
    {
        ((DiscoveryCallbacks.Listener) obj).serviceCompleted(explorer.getExplorerId());
    }

    @Override
    public final void onFailure(int i)
    {
        WhisperLog.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
    }
}
