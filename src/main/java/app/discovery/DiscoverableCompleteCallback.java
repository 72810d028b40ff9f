package app.discovery;

import device.DiscoveryCallbacks;
import app.discovery.CallbackConnection;
import app.log.WhisperLog;

/**
 * Tells a listener that discoverable has completed on one explorer, identified by its id.
 */
public final class DiscoverableCompleteCallback
    implements CallbackConnection.Callback
{
    public final Explorer explorer;

    public DiscoverableCompleteCallback(Explorer explorer1)
    {
        explorer = explorer1;
    }

    @Override
    public final void invoke(Object obj)
    {
        ((DiscoveryCallbacks.Listener) obj).discoverableCompleted(explorer.getExplorerId());
    }

    @Override
    public final void onFailure(int i)
    {
        WhisperLog.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
    }
}
