// Replacement for play-services-cast's session transfer controller: ends a transfer with a result code.
package app.proto;

import app.cast.CastLogger;

public class SessionTransferController {
    public static final CastLogger LOG = new CastLogger("SessionTransController", null);

    public int lastResult = -1;
    public boolean transferring;

    public void finishTransfer(int result) {
        LOG.logDebug("finish transfer with result %d", result);
        transferring = false;
        lastResult = result;
    }
}
