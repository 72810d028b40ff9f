/*
 * Runnable that clears the registration's cache while the manager is enabled; before start or
 * after stop it only logs an out-of-order error.
 */
package app.discovery2;

import app.log.WhisperLog;

/**
 * Clears the cache kept for DiscoveryManager2
 */
public final class ClearManagerCacheTask implements Runnable {

    public final MdnsServiceManager manager;

    public ClearManagerCacheTask(MdnsServiceManager mdnsServiceManager) {
        this.manager = mdnsServiceManager;
    }

    @Override
    public final void run() {
        if (!manager.enabled) {
            WhisperLog.logError("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. " +
                "This should not happen", null);
            return;
        }
        // StopTask also calls clearCache as one of its last cleanup steps.
        manager.registration.clearCache();
    }
}
