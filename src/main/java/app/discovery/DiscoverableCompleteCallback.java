/*
 * Result handler used once a registrar callback connection is obtained: onResult reports
 * discoveryComplete with the held explorer's id. A failed connection is only logged with its
 * numeric code, and nothing is retried here.
 */
package app.discovery;

import app.device.RegistrarCallback;
import app.log.Session;
import app.log.WhisperLog;

public final class DiscoverableCompleteCallback
    implements Session.ResultHandler
{
    public final Explorer explorer;

    public DiscoverableCompleteCallback(Explorer explorer1)
    {
        explorer = explorer1;
    }

    @Override
    public final void onResult(Object obj)
    {
        ((RegistrarCallback.Iface) obj).discoveryComplete(explorer.getId());
    }

    @Override
    public final void onFailure(int i)
    {
        WhisperLog.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
    }
}
