/*
 * Result handler that, once the registrar callback connection arrives, reports searchComplete with
 * the held explorer's id. A failed connection is only logged with its code.
 */
package app.discovery;

import app.device.RegistrarCallback;
import rpc.ProtocolException;
import app.log.Session;
import app.log.WhisperLog;

public final class ServiceCompleteCallback
    implements Session.ResultHandler
{
    public final Explorer explorer;

    public ServiceCompleteCallback(Explorer explorer1)
    {
        explorer = explorer1;
    }

    /**
     * Casts the connection to RegistrarCallback.Iface; a ProtocolException from the call
     * propagates to the caller.
     */
    @Override
    public final void onResult(Object obj)
        throws ProtocolException
    {
        ((RegistrarCallback.Iface) obj).searchComplete(explorer.getId());
    }

    @Override
    public final void onFailure(int i)
    {
        WhisperLog.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
    }
}
