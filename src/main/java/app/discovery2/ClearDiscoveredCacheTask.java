/*
 * Runnable that resets the manager's registration state while the manager is enabled, and only
 * logs an out-of-order error otherwise.
 */
package app.discovery2;

import app.log.WhisperLog;

/**
 * Clears the discovered cache
 */
public final class ClearDiscoveredCacheTask implements Runnable {

    public final MdnsServiceManager manager;

    public ClearDiscoveredCacheTask(MdnsServiceManager outer) {
        this.manager = outer;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order clearDiscoveredCache call. " +
                "This should not happen", null);
            return;
        }
        // StopTask performs the same reset during shutdown.
        manager.registration.reset();
    }
}
